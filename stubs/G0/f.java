// Stand-in for a bundled library class (merged name); only the members the app calls.
package G0;

public class f {
    public static void f(String message, boolean ok) {
        if (!ok) throw new IllegalStateException(message);
    }
}
