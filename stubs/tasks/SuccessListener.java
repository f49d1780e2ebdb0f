// Stand-in for a bundled task library class (merged name); only the members the app calls.
package tasks;

public interface SuccessListener {
    void onEvent(Object result);
}
