package app.bridge;

import G5.p_2;
import b5.r;
import q5.g_2;
import r5.u_2;

public final class AmplitudeResultReply implements Runnable {
    public final r callback;
    public final double avgAmplitude;
    public final double maxAmplitude;
    public final p_2 stats;

    public AmplitudeResultReply(r methodResult, double avgAmplitude, double maxAmplitude, p_2 sampleStats) {
        this.callback = methodResult;
        this.avgAmplitude = avgAmplitude;
        this.maxAmplitude = maxAmplitude;
        this.stats = sampleStats;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The keys match the failure replies in AudioTrackProbe and ScannerErrorReply, so callers
        // read one map shape. Here sampleCount is a Long, but there it is an Integer 0.
        this.callback.a(u_2.f(new g_2[]{new g_2("success", Boolean.TRUE), new g_2("avgAmplitude", Double.valueOf(this.avgAmplitude)), new g_2("maxAmplitude", Double.valueOf(this.maxAmplitude)), new g_2("sampleCount", Long.valueOf(this.stats.h))}));
    }
}
