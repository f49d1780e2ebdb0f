// Stand-in for a bundled library class; only the members the app calls.
package tasks;

public class TaskEntry {
    public Runnable action;
    public app.bridge.MultiAdapter adapter;

    public Object key() { return null; }
}
