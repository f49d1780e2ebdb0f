// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package immediate;

public class ImmediateFuture {
    public static final listenable.ListenableTask completed = (listener, executor) -> executor.execute(listener);
}
