// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package camera;

public class CaptureException extends Exception {
    public final int code;

    public CaptureException(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
