// Stand-in for the biometric library's authentication result (merged name); only the members the app calls.
package q;

public class q_2 {
    /** The authentication type (1 device credential, 2 biometric). */
    public final int b;

    public q_2(int b) {
        this.b = b;
    }
}
