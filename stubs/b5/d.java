// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package b5;

public class d {
    public d(Object a, int kind, Object b) {}
}
