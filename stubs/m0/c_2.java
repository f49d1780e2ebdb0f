// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package m0;

public class c_2 {
    public Object a, b, c, d, e, f, g, h, i_2, j;

    public m0.d a() { return new m0.d(); }
}
