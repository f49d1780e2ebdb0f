// Stand-in for the camera library's camera2 camera info; only the members the app calls.
package androidx.camera.camera2.interop;

public final class Camera2CameraInfo {
    private final String cameraId;

    public Camera2CameraInfo(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraId() {
        return cameraId;
    }
}
