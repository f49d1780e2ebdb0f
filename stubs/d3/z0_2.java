// Stand-in for the biometric library's authentication callback (merged name); only the members the app calls.
package d3;

public abstract class z0_2 {
    /** Error: the prompt ended with this code and message. */
    public void a(int errorCode, CharSequence errString) {
    }

    /** A biometric was presented but not recognized; the prompt stays open. */
    public void b() {
    }

    /** Success. */
    public void c(q.q_2 result) {
    }
}
