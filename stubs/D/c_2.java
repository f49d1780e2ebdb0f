// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package D;

public class c_2 {
    public Object c, g, h, i, k;

    public c_2(Object a, Object b, Object c) {}
}
