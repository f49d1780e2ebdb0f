// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package camera;

public class ForwardingReader {
    public final Object lock = new Object();
    public int pendingCount;

    public void onImage(Object source) {
    }
}
