// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package f0;

public class H_2 {
    public D.c_2 e0;
    public Object c, d, e, v, E;
    public boolean m0_3;
    public m0.d f0_3;

    public boolean s() { return false; }

    public static Object o(Object source) { return null; }
}
