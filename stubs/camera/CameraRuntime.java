// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package camera;

import java.util.concurrent.Executor;

public class CameraRuntime {
    public SurfaceTracker surfaceTracker;
    public kotlin.Lazy lazyOrientation;
    public imaging.CameraRegistry repository;
    public Executor executor;
    public session.PresenceController session;
    public android.os.HandlerThread schedulerThread;

    public interface SurfaceTracker {
        void shutdown();
    }
}
