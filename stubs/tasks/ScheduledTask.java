// Stand-in for a bundled library class; only the members the app calls.
package tasks;

public class ScheduledTask {
    public TaskEntry current;
    public Runnable onStart;
}
