// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package m0;

public enum w_2 {
    CONFIGURED, ERROR, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE
}
