// Stand-in for a bundled task library class (merged name); only the members the app calls.
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
