// Stand-in for a bundled barcode scanning library class (merged name); only the members the app calls.
package scanner;

public class SurfaceCallback {
    public SurfaceCallback(Object request, int kind) {
    }
}
