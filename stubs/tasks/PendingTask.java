// Stand-in for a bundled task library class (merged name); only the members the app calls.
package tasks;

public interface PendingTask {
    boolean isSuccessful();

    Object getResult();
}
