// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package camera;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;

public class PreviewSurfaceRequest {
    public Size resolution;

    public void provideSurface(Surface surface, Executor executor, Object resultListener) {
    }
}
