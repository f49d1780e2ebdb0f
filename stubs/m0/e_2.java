// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package m0;

public class e_2 {
    public static e_2 d, f;
}
