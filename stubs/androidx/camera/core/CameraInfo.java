// Stand-in for the camera library's camera info; only the members the app calls (k and R keep the
// merged names that the bundled camera pipeline calls).
package androidx.camera.core;

public class CameraInfo {
    public final String id;
    /** camera2 LENS_FACING (0 front, 1 back, 2 external), null when unknown. */
    public final Integer lensFacing;

    public CameraInfo(String id, Integer lensFacing) {
        this.id = id;
        this.lensFacing = lensFacing;
    }

    public String k() { return null; }

    public androidx.lifecycle.B_2 R() { return null; }
}
