// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package O;

public interface I_2 {
    androidx.camera.core.CameraInfo m();
}
