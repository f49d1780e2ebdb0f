// Stand-in for a bundled event transport library class (merged name); only the members the app calls.
package uploader;

public class WorkInitializer {
    public Object store;
    public Scheduler scheduler;

    public interface Scheduler {
        void schedule(Object target, int attempt, boolean force);
    }
}
