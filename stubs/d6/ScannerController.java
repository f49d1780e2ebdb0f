// Stand-in for a bundled barcode scanner class (merged name); only the members the app calls.
package d6;

public class ScannerController {
    public boolean isScanning;
    public Session activeSession;

    public static class Session {
        public void start() {}
    }
}
