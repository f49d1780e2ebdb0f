package app.bridge;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Kind 0, the only kind the app builds: the light sensor's listener (owner is the
 * LightSensorHandler); each reading becomes lastLux and, on the main handler, an "onLuxChanged"
 * call {lux} when a channel is attached.
 */
public class SensorListener implements SensorEventListener {
    public final Object owner;
    public final int kind;

    public SensorListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }
        LightSensorHandler handler = (LightSensorHandler) owner;
        float lux = event.values[0];
        handler.lastLux = lux;
        handler.mainHandler.post(() -> {
            // Read when the call is sent, so a channel cleared meanwhile gets nothing.
            MethodChannel channel = handler.eventSink;
            if (channel != null) {
                Map<String, Object> args = new HashMap<>();
                args.put("lux", (double) lux);
                channel.invokeMethod("onLuxChanged", args);
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
