// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package c3;

public class X_2 {
    public static void a(String tag, String msg) {}

    public static void c(String tag, String msg, Throwable t) {}

    public static void f(String tag, String msg) {}

    public static void g(String tag, String msg, Throwable t) {}
}
