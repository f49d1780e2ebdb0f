// Stand-in for a bundled camera library listenable future (merged name); only the members the app calls.
package T;

import java.util.concurrent.Executor;

public interface d extends b_2 {
    /** Runs listener on executor once the value is ready. */
    void e(Runnable listener, Executor executor);
}
