// Stand-in for a bundled barcode scanning library class (merged name); only the members the app calls.
package scanner;

public class ScannerController {
    public ErrorCallback errorCallback;
    public Camera camera;
    public io.flutter.plugin.common.MethodChannel.Result pendingResult;

    public interface ErrorCallback {
        void onError(String message);
    }

    public interface Camera {
        Object getControl();
    }
}
