// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package c3;

public class X {
    public static void a(String tag, String msg) {}

    public static boolean e(String tag, int level) { return false; }
}
