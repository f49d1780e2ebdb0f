// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package l0;

public class g_2 {
    public static l0.i c(Object range, Object spec, Object v) { return null; }
}
