// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package camera;

import android.view.OrientationEventListener;
import java.util.Map;

public class OrientationTracker {
    public final Object lock = new Object();
    public OrientationEventListener orientationListener;
    public Map<Object, Object> listeners;
    public int rotation;
}
