// Stand-in for a bundled barcode scanning library class (merged name); only the members the app calls.
package scanner;

public class SurfaceReleaser {
    public SurfaceReleaser(Object surface, int kind) {
    }
}
