// Stand-in for a bundled event transport library class (merged name); only the members the app calls.
package synchronization;

public interface CriticalSection {
    Object execute();
}
