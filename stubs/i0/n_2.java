// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package i0;

public class n_2 {
    public i0.i n;
}
