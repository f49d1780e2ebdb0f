// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package capture;

public class CaptureStage {
    public Object currentRequest;

    public void onImageReceived(camera.FrameImage image) {
    }

    public void onError(requests.RequestError error) {
    }
}
