// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package B;

public class r {
    public static boolean c(Object characteristics) { return false; }
}
