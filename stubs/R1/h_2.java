// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package R1;

public class h_2 extends Exception {
}
