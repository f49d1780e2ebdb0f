package app.bridge;

import G5.n_2;
import G5.q_2;
import b5.r;
import q5.g_2;
import r5.j_2;
import r5.u_2;

import java.util.ArrayList;

public final class EventBatchReply implements Runnable {
    public final int durationMs;
    public final ArrayList events;
    public final n_2 config;
    public final ProximityHandler handler;
    public final SensorListener listener;
    public final q_2 probeState;
    public final r callback;

    public EventBatchReply(int durationMs, ArrayList events, n_2 config, ProximityHandler proximityHandler, SensorListener sensorListener, q_2 probeState, r methodResult) {
        this.durationMs = durationMs;
        this.events = events;
        this.config = config;
        this.handler = proximityHandler;
        this.listener = sensorListener;
        this.probeState = probeState;
        this.callback = methodResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // wakeLockSupported and acquired are always true here. eventCount and values read the list
        // when run executes, not at construction, so events added to it before then are included.
        ProximityHandler.finishProbe(this.config, this.handler, this.listener, this.probeState, this.callback, u_2.f(new g_2[]{new g_2("wakeLockSupported", Boolean.TRUE), new g_2("acquired", Boolean.TRUE), new g_2("durationMs", Integer.valueOf(this.durationMs)), new g_2("eventCount", Integer.valueOf(this.events.size())), new g_2("values", j_2.E(this.events))}));
    }
}
