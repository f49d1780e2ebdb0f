// Stand-in for the biometric library's prompt. It never decides by itself: it only records the
// callback, and whoever acts for the person answers through it (last.callback.onAuthenticationSucceeded
// for a success, onAuthenticationFailed for a rejected biometric, onAuthenticationError for an error).
package androidx.biometric;

import android.app.Activity;

public class BiometricPrompt {
    /** The outcome of a prompt that succeeded. */
    public static class AuthenticationResult {
        private final int authenticationType;

        /** authenticationType: 1 device credential, 2 biometric. */
        public AuthenticationResult(int authenticationType) {
            this.authenticationType = authenticationType;
        }

        public int getAuthenticationType() {
            return authenticationType;
        }
    }

    /** What the prompt reports to. */
    public abstract static class AuthenticationCallback {
        /** The prompt ended with this code and message. */
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        /** A biometric was presented but not recognized; the prompt stays open. */
        public void onAuthenticationFailed() {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }
    }

    /** The prompt shown last, or null. */
    public static volatile BiometricPrompt last;

    public final Activity host;
    public final AuthenticationCallback callback;
    public String title;

    public BiometricPrompt(Activity host, AuthenticationCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    public void authenticate(String title) {
        this.title = title;
        last = this;
    }
}
