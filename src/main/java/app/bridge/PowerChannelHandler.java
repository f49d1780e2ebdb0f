/*
 * Answers Flutter method-channel calls for two channels, chosen by the kind given at construction.
 * Kind 0 serves a battery snapshot read from the sticky battery-changed broadcast, and any other
 * kind turns keep-screen-on on or off. Screen changes are handed to the activity's UI thread, and
 * every reply goes back through the call's Result. replyOnce lets callers share a flag so that a
 * result map is posted to a handler at most once per flag.
 */
package app.bridge;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.taldario.imdiagnostic.MainActivity;

import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

public final class PowerChannelHandler implements MethodChannel.MethodCallHandler {
    /**
     * Selects the branch in onMethodCall: 0 means the battery channel, and every other value means
     * the keep-awake channel.
     */
    public final int kind;
    public final MainActivity activity;

    public PowerChannelHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    /**
     * The first call with a given flag sets it and posts a DispatchRunnable carrying the result
     * and map; any later call with the same flag returns without posting.
     */
    public static final void replyOnce(Ref.BooleanRef replied, Handler handler, MethodChannel.Result methodResult, Map map) {
        if (replied.element) {
            return;
        }
        replied.element = true;
        handler.post(new DispatchRunnable(methodResult, 0, map));
    }

    /**
     * The change runs later on the UI thread, so true only means the task was queued and not that
     * the window flag is already applied.
     */
    public boolean setKeepScreenOn(boolean keepOn) {
        try {
            this.activity.runOnUiThread(new DeferredStateRunnable(keepOn, this));
            Log.i("KeepAwake", "keep screen on = " + keepOn);
            return true;
        } catch (Exception e) {
            Log.w("KeepAwake", "setKeepScreenOn(" + keepOn + ") failed", e);
            return false;
        }
    }

    public Map getChargingSnapshot() {
        // Registering a null receiver returns the current sticky battery broadcast without
        // subscribing to it; if that is null, every field below stays -1.
        Intent batteryStatus = this.activity.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int plugged = batteryStatus != null ? batteryStatus.getIntExtra("plugged", -1) : -1;
        int status = batteryStatus != null ? batteryStatus.getIntExtra("status", -1) : -1;
        int level = batteryStatus != null ? batteryStatus.getIntExtra("level", -1) : -1;
        int scale = batteryStatus != null ? batteryStatus.getIntExtra("scale", -1) : -1;
        // Level is scaled to a percentage, for example level 45 with scale 50 gives 45*100/50 =
        // 90; a missing level or a zero scale leaves -1.
        int percent = -1;
        if (level >= 0 && scale > 0) {
            percent = (level * 100) / scale;
        }
        // Negative values mean the extra was missing and are sent as null, so the Dart side
        // receives absent fields instead of -1.
        return MapsKt.mapOf(new Pair("plugged", plugged >= 0 ? Integer.valueOf(plugged) : null), new Pair("status", status >= 0 ? Integer.valueOf(status) : null), new Pair("level", percent >= 0 ? Integer.valueOf(percent) : null));
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result methodResult) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(methodCall, "call");
                // Only getChargingSnapshot is served on this channel; any other name gets
                // notImplemented, and an exception while reading becomes a BATTERY_ERROR reply.
                if (!Intrinsics.areEqual(methodCall.method, "getChargingSnapshot")) {
                    methodResult.notImplemented();
                } else {
                    try {
                        methodResult.success(getChargingSnapshot());
                    } catch (Exception e) {
                        methodResult.error("BATTERY_ERROR", e.getMessage(), null);
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(methodCall, "call");
                String str = methodCall.method;
                // Both names reply with success carrying the boolean from setKeepScreenOn, so a
                // failed UI post arrives as false and never as an error.
                if (Intrinsics.areEqual(str, "enable")) {
                    methodResult.success(Boolean.valueOf(setKeepScreenOn(true)));
                } else if (Intrinsics.areEqual(str, "disable")) {
                    methodResult.success(Boolean.valueOf(setKeepScreenOn(false)));
                } else {
                    methodResult.notImplemented();
                }
                break;
        }
    }
}
