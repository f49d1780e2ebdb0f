// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package imaging;

public class ReleaseTask implements Runnable {
    public ReleaseTask(Object owner, Object target) {
    }

    public ReleaseTask(Object owner, int kind, Object completer) {
    }

    @Override
    public void run() {
    }
}
