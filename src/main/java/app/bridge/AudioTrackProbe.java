package app.bridge;

import b5.r;
import q5.g_2;
import r5.u_2;

public final class AudioTrackProbe implements Runnable {
    // Selects which task this runnable performs.
    public final int variant;
    public final r callback;

    public AudioTrackProbe(r callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Variant 0 replies with a failure map with -160.0 amplitudes and zero samples. Every
        // other variant calls callback.b().
        switch (this.variant) {
            case 0:
                this.callback.a(u_2.f(new g_2[]{new g_2("success", Boolean.FALSE), new g_2("error", "No audio track found"), new g_2("avgAmplitude", Double.valueOf(-160.0d)), new g_2("maxAmplitude", Double.valueOf(-160.0d)), new g_2("sampleCount", 0)}));
                break;
            default:
                this.callback.b();
                break;
        }
    }
}
