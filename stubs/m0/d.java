// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package m0;

public class d {
    public Object a, b, c, d, e, f, g, h, i, j;
}
