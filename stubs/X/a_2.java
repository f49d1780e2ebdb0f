// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package X;

public class a_2 extends Exception {
}
