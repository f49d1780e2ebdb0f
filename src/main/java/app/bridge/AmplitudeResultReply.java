/*
 * Answers a Flutter method result with a finished amplitude measurement when run. The average and
 * maximum are fixed at construction. The sample count is read from the shared holder only when run
 * executes, so it includes any increments made before then.
 */
package app.bridge;

import kotlin.jvm.internal.Ref;
import io.flutter.plugin.common.MethodChannel;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AmplitudeResultReply implements Runnable {
    public final MethodChannel.Result callback;
    public final double avgAmplitude;
    public final double maxAmplitude;
    public final Ref.LongRef stats;

    public AmplitudeResultReply(MethodChannel.Result methodResult, double avgAmplitude, double maxAmplitude, Ref.LongRef sampleStats) {
        this.callback = methodResult;
        this.avgAmplitude = avgAmplitude;
        this.maxAmplitude = maxAmplitude;
        this.stats = sampleStats;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // success is always true here, and sampleCount is sent as a Long.
        this.callback.success(MapsKt.mapOf(new Pair[]{new Pair("success", Boolean.TRUE), new Pair("avgAmplitude", Double.valueOf(this.avgAmplitude)), new Pair("maxAmplitude", Double.valueOf(this.maxAmplitude)), new Pair("sampleCount", Long.valueOf(this.stats.element))}));
    }
}
