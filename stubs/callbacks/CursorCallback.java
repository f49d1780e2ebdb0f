// Stand-in for a bundled event transport library class (merged name); only the members the app calls.
package callbacks;

public class CursorCallback {
    public CursorCallback(Object store, Object map, Object builder, int kind) {
    }
}
