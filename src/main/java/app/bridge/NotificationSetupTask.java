/*
 * Runs one of three tasks selected by variant, each reading its inputs from two untyped object
 * fields and one boolean. Variant 0 forwards a proximity reading over a method channel. Variant 1
 * settles a method result with a boolean or an audio error. Any other variant configures the
 * notification delegate for the app's own package and then calls a completion handler. The casts
 * in run rely on the constructor arguments matching the variant.
 */
package app.bridge;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.os.Binder;
import android.util.Log;

import c3.R5_2;
import io.flutter.plugin.common.MethodChannel;
import l3.k_2;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class NotificationSetupTask implements Runnable {
    // Selects which task this runnable performs.
    public final int variant;
    /**
     * A ProximityHandler, an error message or a Context, depending on variant.
     */
    public final Object primary;
    public final boolean enabled;
    /**
     * A Sensor, a MethodChannel.Result or a k_2, depending on variant.
     */
    public final Object secondary;

    public NotificationSetupTask(int variant, Object primary, Object secondary, boolean enabled) {
        this.variant = variant;
        this.primary = primary;
        this.enabled = enabled;
        this.secondary = secondary;
    }

    public NotificationSetupTask(String errorMessage, MethodChannel.Result methodResult, boolean enabled) {
        this.variant = 1;
        this.primary = errorMessage;
        this.secondary = methodResult;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                ProximityHandler proximityHandler = (ProximityHandler) this.primary;
                boolean isNear = this.enabled;
                Sensor sensor = (Sensor) this.secondary;
                MethodChannel eventChannel = proximityHandler.eventSink;
                // Without a channel the reading is dropped and nothing is sent.
                if (eventChannel != null) {
                    eventChannel.invokeMethod("onProximityChanged", MapsKt.mapOf(new Pair[]{new Pair("isNear", Boolean.valueOf(isNear)), new Pair("synthetic", Boolean.FALSE), new Pair("source", sensor.getName())}), null);
                    break;
                }
                break;
            case 1:
                String str = (String) this.primary;
                MethodChannel.Result methodResult = (MethodChannel.Result) this.secondary;
                boolean value = this.enabled;
                // A null message means success, returning enabled as the value; otherwise the
                // message is sent as an AUDIO_ERROR.
                if (str == null) {
                    methodResult.success(value);
                    break;
                } else {
                    methodResult.error("AUDIO_ERROR", str, null);
                    break;
                }
            default:
                Context context = (Context) this.primary;
                k_2 completionHandler = (k_2) this.secondary;
                try {
                    // Only the app's own uid may continue; any other caller is logged and turned
                    // away, yet the finally block still runs.
                    if (!(Binder.getCallingUid() == context.getApplicationInfo().uid)) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                        return;
                    }
                    SharedPreferences.Editor edit = R5_2.a(context).edit();
                    edit.putBoolean("proxy_notification_initialized", true);
                    edit.apply();
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
                    boolean delegateEnabled = this.enabled;
                    // When enabled, C.x_2.q is called; otherwise C.x_2.y is called only if the
                    // current delegate equals the given package name, so any other delegate is
                    // left in place.
                    if (delegateEnabled) {
                        C.x_2.q(notificationManager);
                    } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                        C.x_2.y(notificationManager);
                    }
                    return;
                } finally {
                    // Runs on every exit, including the uid rejection and any exception thrown
                    // above.
                    completionHandler.d(null);
                }
        }
    }
}
