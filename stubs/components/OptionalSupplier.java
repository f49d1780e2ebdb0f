// Stand-in for a bundled library class; only the members the app calls.
package components;

public class OptionalSupplier {
    public static final Object EMPTY = new Object();
    public Object delegate = EMPTY;
    public deferred.DeferredHandler pendingHandler;
}
