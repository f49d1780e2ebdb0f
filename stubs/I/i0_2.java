// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package I;

public class i0_2 extends Exception {
    public i0_2(String message, int code, Throwable cause) {
        super(message, cause);
    }
}
