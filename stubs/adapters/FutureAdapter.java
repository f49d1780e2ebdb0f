// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package adapters;

public class FutureAdapter {
    public static listenable.ListenableTask getFuture(futures.CompleterAttacher attacher) {
        throw new UnsupportedOperationException();
    }
}
