/*
 * Reports the end of a biometric prompt back to Flutter through the pending MethodChannel.Result
 * held in the shared handler's `secondary` field. The error and success callbacks each answer that
 * result once with a map, then clear the field. A rejected biometric only logs and leaves the
 * result pending, because the prompt stays open for another try.
 */
package app.bridge;

import android.util.Log;

import androidx.biometric.BiometricPrompt;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
   /**
    * Shared with whoever stored the pending result in `secondary`; this callback both reads and
    * clears that field.
    */
   public final DiagnosticHandler pendingResult;

   /**
    * Prefixed to every log line and sent back as "type" on success.
    */
   public final String tag;

   public BiometricAuthCallback(String tag, DiagnosticHandler handler) {
      super();
      this.tag = tag;
      this.pendingResult = handler;
   }

   @Override
   public final void onAuthenticationError(int errorCode, CharSequence errString) {
      Log.e("BiometricTestHandler", tag + " authentication error: " + errorCode + " - " + ((Object) errString));
      DiagnosticHandler handler = this.pendingResult;
      // Null when no call is waiting or it was already answered; then only the clear below runs.
      MethodChannel.Result result = (MethodChannel.Result) handler.secondary;
      if (result != null) {
         Pair[] pairArr = new Pair[4];
         Boolean bool = false;
         pairArr[0] = new Pair("success", bool);
         pairArr[1] = new Pair("error", "AUTH_ERROR");
         pairArr[2] = new Pair("errorCode", errorCode);
         String message = errString.toString();
         pairArr[3] = new Pair("message", message);
         result.success(MapsKt.mapOf(pairArr));
      }

      // Cleared even when already null, so the result answered above can never receive a second
      // reply.
      handler.secondary = null;
   }

   @Override
   public final void onAuthenticationFailed() {
      // Not a terminal event, so the pending result is deliberately left alone.
      Log.d("BiometricTestHandler", tag + " authentication failed (bad biometric)");
   }

   @Override
   public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authResult) {
      String tag2 = this.tag;
      Log.d("BiometricTestHandler", tag2.concat(" authentication succeeded"));
      // Sent unchanged as the raw BiometricPrompt authentication-type constant.
      int authenticationType = authResult.getAuthenticationType();
      Log.d("BiometricTestHandler", "Authentication type: " + authenticationType);
      DiagnosticHandler handler = this.pendingResult;
      MethodChannel.Result result = (MethodChannel.Result) handler.secondary;
      if (result != null) {
         Pair[] pairArr = new Pair[3];
         Boolean bool = true;
         pairArr[0] = new Pair("success", bool);
         pairArr[1] = new Pair("type", tag2);
         pairArr[2] = new Pair("authenticationType", authenticationType);
         result.success(MapsKt.mapOf(pairArr));
      }

      handler.secondary = null;
   }
}
