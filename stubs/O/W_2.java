// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package O;

public class W_2 extends Exception {
    public W_2(int cameraCount, Throwable cause) {
        super(cause);
    }
}
