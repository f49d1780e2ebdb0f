// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package y;

public class f {
    public static Object f(Object source) { return source; }
}
