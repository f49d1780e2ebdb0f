// Stand-in for a bundled camera library class; only the members the app calls.
package checks;

public class Conditions {
    public static void require(String message, boolean ok) {
        if (!ok) throw new IllegalArgumentException(message);
    }
}
