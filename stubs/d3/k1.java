// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package d3;

public class k1 {
    public static boolean a() { return false; }
    public static boolean b() { return false; }
    public static boolean c() { return false; }
    public static boolean d() { return false; }
    public static boolean e() { return false; }
    public static boolean f() { return false; }
    public static boolean g() { return false; }
}
