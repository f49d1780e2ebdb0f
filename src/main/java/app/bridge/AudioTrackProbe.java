/*
 * Settles a Flutter method result with a fixed reply chosen by variant when run.
 */
package app.bridge;

import io.flutter.plugin.common.MethodChannel;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AudioTrackProbe implements Runnable {
    // Selects which task this runnable performs.
    public final int variant;
    public final MethodChannel.Result callback;

    public AudioTrackProbe(MethodChannel.Result callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                // Variant 0 reports failure using the keys of AmplitudeResultReply plus error,
                // with both amplitudes at -160.0 and zero samples, so callers read one map shape.
                this.callback.success(MapsKt.mapOf(new Pair[]{new Pair("success", Boolean.FALSE), new Pair("error", "No audio track found"), new Pair("avgAmplitude", Double.valueOf(-160.0d)), new Pair("maxAmplitude", Double.valueOf(-160.0d)), new Pair("sampleCount", 0)}));
                break;
            default:
                // Every other variant answers not implemented.
                this.callback.notImplemented();
                break;
        }
    }
}
