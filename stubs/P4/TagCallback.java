// Stand-in for a bundled NFC plugin class (merged name); only the members the app calls.
package P4;

public class TagCallback {
    public void reportError(String code, String message, Object details) {}
}
