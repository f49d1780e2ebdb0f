// Stand-in for a bundled camera library class; only the members the app calls.
package camera;

import java.util.concurrent.ExecutorService;

public class ThreadPoolHolder {
    public final Object lock = new Object();
    public ExecutorService threadPool;
}
