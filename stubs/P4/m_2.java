// Stand-in for a bundled NFC plugin class (merged name); only the members the app calls.
package P4;

public interface m_2 {
    void c(String code, String message, Object details);
}
