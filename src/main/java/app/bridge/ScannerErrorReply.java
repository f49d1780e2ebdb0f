/*
 * Turns an exception into a reply on a Flutter method result when run, in a format selected by
 * which constructor built the object. The (result, exception) constructor gives variant 0, a
 * success call carrying a failure map shaped like an amplitude reply. The (exception, result)
 * constructor gives variant 1, a channel error whose code depends on the exception type.
 */
package app.bridge;

import io.flutter.plugin.common.MethodChannel;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ScannerErrorReply implements Runnable {
    // Selects which task this runnable performs.
    public final int variant;
    public final MethodChannel.Result callback;
    public final Exception error;

    public ScannerErrorReply(MethodChannel.Result methodResult, Exception exc) {
        this.variant = 0;
        this.callback = methodResult;
        this.error = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                Pair successPair = new Pair("success", Boolean.FALSE);
                String message = this.error.getMessage();
                // A null message falls back to Unknown error, so the map never carries null.
                if (message == null) {
                    message = "Unknown error";
                }
                this.callback.success(MapsKt.mapOf(new Pair[]{successPair, new Pair("error", message), new Pair("avgAmplitude", Double.valueOf(-160.0d)), new Pair("maxAmplitude", Double.valueOf(-160.0d)), new Pair("sampleCount", 0)}));
                break;
            default:
                Exception exc = this.error;
                // The type checks run in this order and the first match picks the code; any other
                // exception gets the generic code.
                boolean alreadyStarted = exc instanceof M4.b_2;
                MethodChannel.Result methodResult = this.callback;
                if (alreadyStarted) {
                    methodResult.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                    break;
                } else if (exc instanceof M4.e_2) {
                    methodResult.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                    break;
                } else if (exc instanceof M4.x_2) {
                    methodResult.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                    break;
                } else {
                    methodResult.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                    break;
                }
        }
    }

    /**
     * Taking the exception first is what selects variant 1.
     */
    public ScannerErrorReply(Exception exc, MethodChannel.Result methodResult) {
        this.variant = 1;
        this.error = exc;
        this.callback = methodResult;
    }
}
