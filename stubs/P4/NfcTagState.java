// Stand-in for a bundled NFC plugin class (merged name); only the members the app calls.
package P4;

public class NfcTagState {
    public static Object ndefTech;
    public static Object tagCache;
}
