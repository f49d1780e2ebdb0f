// Stand-in for a bundled library class; only the members the app calls.
package deferred;

public interface DeferredHandler {
    void handle(inject.ValueSource source);
}
