// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package T;

public class h_2 {
    public static void a(Object future, Object callback, Object executor) {}

    public static t3.c_2 e(Object future) { return null; }
}
