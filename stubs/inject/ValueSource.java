// Stand-in for a bundled library class; only the members the app calls.
package inject;

public interface ValueSource {
    Object get();
}
