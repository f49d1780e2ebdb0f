// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package R;

public class h_2 {
    public h_2(U0.g_2 exif) {
    }
}
