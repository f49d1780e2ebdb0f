// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package flash;

public class FlashWrapper {
    public final Object lock = new Object();
    public Object pendingListener;

    public void completePending() {
    }
}
