// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package I;

public class b0_2 {
    public void close() {
    }
}
