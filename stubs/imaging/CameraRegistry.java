// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package imaging;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CameraRegistry {
    public final Object lock = new Object();
    public final Map<Object, Object> cameras = new LinkedHashMap<>();
    public final Set<Object> releasing = new HashSet<>();
    public listenable.ListenableTask deinitFuture;
    public futures.CompletionHandle deinitCompleter;
}
