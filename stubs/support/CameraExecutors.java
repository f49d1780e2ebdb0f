// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package support;

import java.util.concurrent.Executor;

public class CameraExecutors {
    public static Executor mainExecutor() {
        throw new UnsupportedOperationException();
    }

    public static Executor directExecutor() {
        return Runnable::run;
    }
}
