// Stand-in for a bundled camera plugin's capture replies (merged name); only the members the app calls.
package app.recorder.plugin;

public final class CaptureReplies {
    public static void fail(camera.CaptureFailure failure, CameraValidationException callback) {
    }

    public static void complete(String absolutePath, CameraValidationException callback) {
    }
}
