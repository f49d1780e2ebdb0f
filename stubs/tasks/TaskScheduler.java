// Stand-in for a bundled library class; only the members the app calls.
package tasks;

import java.util.Collection;
import java.util.Set;

public class TaskScheduler {
    public Set completed;
    public Collection running;
    public Object keyedTasks;

    public void dispatch(ScheduledTask task) {}
}
