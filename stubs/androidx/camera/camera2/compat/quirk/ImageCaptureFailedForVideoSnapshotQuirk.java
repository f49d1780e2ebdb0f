// Stand-in for a bundled camera library quirk; only the members the app calls.
package androidx.camera.camera2.compat.quirk;

import java.util.Collections;
import java.util.List;

public class ImageCaptureFailedForVideoSnapshotQuirk {
    public static final List<String> a = Collections.emptyList();
}
