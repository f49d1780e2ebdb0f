/*
 * Bridges the device lock state to Dart. A method call reads whether the keyguard reports the
 * device locked, and an event stream turns screen and unlock broadcasts into named events.
 * onListen stores the sink and registers a single receiver. onCancel unregisters it and clears
 * both fields, so the next listen registers afresh.
 */
package app.bridge;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.taldario.imdiagnostic.MainActivity;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * One instance serves lock_events (isDeviceLocked) and lock_events_stream. While listened to,
 * screen-off, screen-on and user-present broadcasts reach the sink as "screen_off", "screen_on"
 * and "unlocked" through DispatchRunnable type 1 on the main thread.
 */
public final class LockEventsHandler implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
    public final MainActivity activity;
    /**
     * Built on the main looper, so posts from any thread run there.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public EventChannel.EventSink eventSink;
    public BroadcastReceiver receiver;

    public LockEventsHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("isDeviceLocked".equals(call.method)) {
            KeyguardManager keyguard = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            // A missing KeyguardManager is reported as unlocked (false).
            result.success(keyguard != null && keyguard.isDeviceLocked());
        } else {
            result.notImplemented();
        }
    }

    @Override
    public final void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
        // A second listen only replaces the sink; the one receiver stays registered.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String name;
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    name = "screen_off";
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    name = "screen_on";
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    name = "unlocked";
                } else {
                    // Other actions are dropped, since the filter below lists only these three.
                    return;
                }
                mainHandler.post(new DispatchRunnable(name, 1, LockEventsHandler.this));
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The receiver is registered on the activity, and only onCancel unregisters it.
        activity.registerReceiver(receiver, filter);
    }

    @Override
    public final void onCancel(Object arguments) {
        if (receiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver the activity
                // no longer holds; that is logged and the fields are still cleared.
                activity.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Log.w("LockEvents", "receiver was not registered", e);
            }
            receiver = null;
        }
        // The sink is cleared even when no receiver was registered, so a cancel without a listen
        // leaves both fields null.
        eventSink = null;
    }
}
