// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package imaging;

public class CameraControlImpl {
    public void setZoomRatio(float ratio) {
    }
}
