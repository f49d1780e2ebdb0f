package app.bridge;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class NoOpSensorListener implements SensorEventListener {
    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // The event is null-checked under the name "event" and is otherwise ignored, as are
        // accuracy changes.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sensorEvent, "event");
    }
}
