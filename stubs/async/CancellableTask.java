// Stand-in for a bundled coroutine library class; only the members the app calls.
package async;

public interface CancellableTask {
    void cancel(Object cause);
}
