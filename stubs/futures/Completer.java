// Stand-in for a bundled camera library class; only the members the app calls.
package futures;

public interface Completer {
    boolean set(Object value);
}
