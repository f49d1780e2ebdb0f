// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package listenable;

import java.util.concurrent.Executor;

public interface ListenableTask {
    void addListener(Runnable listener, Executor executor);
}
