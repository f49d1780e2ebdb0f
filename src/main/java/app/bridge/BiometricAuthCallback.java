package app.bridge;

import android.util.Log;

import d3.z0_2;

/**
 * Reports a biometric prompt's outcome to the pending result in handler.secondary. Errors and
 * successes each answer it at most once, because secondary is cleared afterwards.
 */
public final class BiometricAuthCallback extends z0_2 {
   public final DiagnosticHandler pendingResult;

   public final String tag;

   public BiometricAuthCallback(String tag, DiagnosticHandler handler) {
      super();
      this.tag = tag;
      this.pendingResult = handler;
   }

   @Override
   public final void a(int i, CharSequence errString) {
      Log.e("BiometricTestHandler", tag + " authentication error: " + i + " - " + ((Object) errString));
      DiagnosticHandler handler = this.pendingResult;
      b5.r result = (b5.r) handler.secondary;
      if (result != null) {
         q5.g_2[] pairArr = new q5.g_2[4];
         Boolean bool = false;
         pairArr[0] = new q5.g_2("success", bool);
         pairArr[1] = new q5.g_2("error", "AUTH_ERROR");
         Integer integer = i;
         pairArr[2] = new q5.g_2("errorCode", integer);
         String message = errString.toString();
         pairArr[3] = new q5.g_2("message", message);
         result.a(r5.u_2.f(pairArr));
      }

      // Cleared even when no result was pending, so a later callback cannot reply to a result that
      // was already answered.
      handler.secondary = null;
   }

   @Override
   public final void b() {
      // A rejected biometric does not end the prompt, so the pending result stays open for a later
      // success or error.
      Log.d("BiometricTestHandler", tag + " authentication failed (bad biometric)");
   }

   @Override
   public final void c(q.q_2 authResult) {
      String tag2 = this.tag;
      Log.d("BiometricTestHandler", tag2.concat(" authentication succeeded"));
      int tag3 = authResult.b;
      Log.d("BiometricTestHandler", "Authentication type: " + tag3);
      DiagnosticHandler handler = this.pendingResult;
      b5.r result = (b5.r) handler.secondary;
      if (result != null) {
         q5.g_2[] pairArr = new q5.g_2[3];
         Boolean bool = true;
         pairArr[0] = new q5.g_2("success", bool);
         pairArr[1] = new q5.g_2("type", tag2);
         Integer integer = tag3;
         pairArr[2] = new q5.g_2("authenticationType", integer);
         result.a(r5.u_2.f(pairArr));
      }

      handler.secondary = null;
   }
}
