// Stand-in for a bundled barcode scanning library class (merged name); only the members the app calls.
package scanner;

public interface ResultHandler {
    void onResult(Object result);
}
