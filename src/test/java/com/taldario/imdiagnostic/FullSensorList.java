package com.taldario.imdiagnostic;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's part: Robolectric's sensor manager keeps one sensor per type and lists none for
 * TYPE_ALL; this shadow lists every sensor that Dart.sensor adds.
 */
@Implements(SensorManager.class)
public class FullSensorList extends ShadowSensorManager {
    static final List<Sensor> ALL = new ArrayList<>();

    @Implementation
    @Override
    public List<Sensor> getSensorList(int type) {
        List<Sensor> list = new ArrayList<>();
        for (Sensor sensor : ALL) {
            if (type == Sensor.TYPE_ALL || sensor.getType() == type) {
                list.add(sensor);
            }
        }
        return list;
    }
}
