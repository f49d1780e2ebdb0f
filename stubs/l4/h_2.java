// Stand-in for a bundled library class (merged name); only the members the app calls.
package l4;

public enum h_2 {
    WARNING
}
