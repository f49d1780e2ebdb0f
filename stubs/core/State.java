// Stand-in for a bundled camera library state enum; only the constants the app names.
package core;

public enum State {
    PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED
}
