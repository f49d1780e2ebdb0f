// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package C;

public enum W1_2 {
    PENDING, CREATING, CREATED
}
