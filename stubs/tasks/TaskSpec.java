// Stand-in for a bundled library class; only the members the app calls.
package tasks;

public interface TaskSpec {
    boolean isRetained();
}
