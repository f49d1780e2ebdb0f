// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package d3;

public class f1 {
    public static boolean b() { return false; }
}
