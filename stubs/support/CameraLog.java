// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package support;

public class CameraLog {
    public static void debug(String tag, String message) {
    }

    public static void warn(String tag, String message) {
    }
}
