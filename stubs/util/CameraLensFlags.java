// Stand-in for a bundled camera library class; only the members the app calls.
package util;

public class CameraLensFlags {
    public static void debug(String tag, String msg) {}

    public static void error(String tag, String msg, Object cause) {}

    public static void warn(String tag, String msg) {}
}
