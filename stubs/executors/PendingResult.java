// Stand-in for a bundled library class; only the members the app calls.
package executors;

public interface PendingResult {
    void complete(Object value);

    void fail(Throwable error);
}
