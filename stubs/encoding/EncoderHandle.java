// Stand-in for a bundled recording library class; only the members the app calls.
package encoding;

public class EncoderHandle {
    public void close() {
    }
}
