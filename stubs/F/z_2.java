// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package F;

public class z_2 {
    public Object j;
}
