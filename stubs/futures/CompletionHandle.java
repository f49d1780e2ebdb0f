// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package futures;

/** The completer handed to completeClose; the same object DispatchRunnable kind 8 reads as Completer. */
public interface CompletionHandle extends Completer {
}
