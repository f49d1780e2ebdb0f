// Stand-in for a bundled camera library class; only the members the app calls.
package processing;

public class CallbackRunnable implements Runnable {
    public CallbackRunnable(Object request, Object value, int kind) {}

    public void run() {}
}
