// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package m0;

public class h_2 extends Exception {
    public h_2(String message, Throwable cause) { super(message, cause); }
}
