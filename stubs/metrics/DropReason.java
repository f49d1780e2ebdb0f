// Stand-in for a bundled event transport library class (merged name); only the members the app calls.
package metrics;

public enum DropReason {
    MESSAGE_TOO_OLD
}
