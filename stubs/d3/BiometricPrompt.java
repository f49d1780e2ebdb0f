// Stand-in for the biometric library's prompt. It never decides by itself: it only records the
// callback, and whoever acts for the person answers through it (last.callback.c(new q.q_2(2)) for a
// success, .b() for a rejected biometric, .a(code, message) for an error).
package d3;

import android.app.Activity;

public class BiometricPrompt {
    /** The prompt shown last, or null. */
    public static volatile BiometricPrompt last;

    public final Activity host;
    public final z0_2 callback;
    public String title;

    public BiometricPrompt(Activity host, z0_2 callback) {
        this.host = host;
        this.callback = callback;
    }

    public void authenticate(String title) {
        this.title = title;
        last = this;
    }
}
