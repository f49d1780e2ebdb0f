/*
 * Ends a proximity probe when run by handing its shared state, the method result and a summary map
 * to ProximityHandler.finishProbe. The summary is built at run time from the events list, so its
 * count and its copied list of values include every event added before then.
 */
package app.bridge;

import kotlin.jvm.internal.Ref;
import io.flutter.plugin.common.MethodChannel;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;

public final class EventBatchReply implements Runnable {
    public final int durationMs;
    /**
     * Held by reference; its contents are read only when run executes.
     */
    public final ArrayList events;
    public final Ref.BooleanRef config;
    public final ProximityHandler handler;
    public final SensorListener listener;
    public final Ref.ObjectRef probeState;
    public final MethodChannel.Result callback;

    public EventBatchReply(int durationMs, ArrayList events, Ref.BooleanRef config, ProximityHandler proximityHandler, SensorListener sensorListener, Ref.ObjectRef probeState, MethodChannel.Result methodResult) {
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
        // wakeLockSupported and acquired are reported true unconditionally.
        ProximityHandler.finishProbe(this.config, this.handler, this.listener, this.probeState, this.callback, MapsKt.mapOf(new Pair[]{new Pair("wakeLockSupported", Boolean.TRUE), new Pair("acquired", Boolean.TRUE), new Pair("durationMs", Integer.valueOf(this.durationMs)), new Pair("eventCount", Integer.valueOf(this.events.size())), new Pair("values", CollectionsKt.toList(this.events))}));
    }
}
