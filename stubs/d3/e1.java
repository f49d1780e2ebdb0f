// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package d3;

public class e1 {
    public static boolean a() { return false; }
}
