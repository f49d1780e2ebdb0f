/*
 * Registers sensors with Dart.sensor, feeds readings with Dart.reading and advances time with
 * Dart.idle, then reads back what the proximity and light channels sent to Dart. Each test walks a
 * lifecycle: support checks and info, monitoring that forwards readings, and stop and destroy,
 * after which readings must send nothing. The error reply when the sensor type is absent is also
 * covered. The proximity test also runs the timed wake-lock probe and checks that it replies once
 * and releases its lock.
 */
package com.taldario.imdiagnostic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.os.PowerManager;

import io.flutter.embedding.engine.dart.DartMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** proximity and android_light_sensor: readings reach Dart while monitoring, and only then. */
@RunWith(RobolectricTestRunner.class)
public class SensorChannelsTest {
    /**
     * Requires exactly one outgoing message and shows the whole list if not, so a duplicate or
     * stray message fails here. Returns that message's arguments map after checking its method
     * name.
     */
    private static Map<?, ?> onlyCall(Dart dart, String method) {
        List<DartMessenger.Message> sent = dart.sent();
        assertEquals(sent.toString(), 1, sent.size());
        assertEquals(method, sent.get(0).call.method);
        return (Map<?, ?>) sent.get(0).call.arguments;
    }

    @Test
    public void proximityMonitoringProbeAndStop() {
        Dart dart = new Dart();
        Sensor proximity = Dart.sensor(Sensor.TYPE_PROXIMITY, "Proximity", 1f, true);
        // A second sensor of a non-standard type, with maxRange 5 and the last flag false, lets
        // the diagnostics count two sensors and exercises readings from a non-default sensor.
        Sensor candidate = Dart.sensor(65601, "Elliptic Virtual Sensor", 5f, false);
        dart.start();
        assertEquals(true, dart.call("proximity", "isSupported", null).value);
        Map<?, ?> info = (Map<?, ?>) dart.call("proximity", "getSensorInfo", null).value;
        assertEquals("Proximity", info.get("name"));
        assertEquals(1f, info.get("maxRange"));

        assertEquals(true, dart.call("proximity", "startMonitoring", null).value);
        // Monitoring first announces itself: after 200 ms of idle time the only message carries
        // the value starting.
        Dart.idle(200);
        assertEquals("starting", onlyCall(dart, "onProximityChanged").get("value"));
        Dart.reading(proximity, 0f);
        Map<?, ?> near = onlyCall(dart, "onProximityChanged");
        assertEquals(true, near.get("near"));
        assertEquals("near", near.get("value"));
        assertEquals("default", near.get("sensor"));
        // A reading of 1, equal to maxRange, counts as far, while 0 counted as near.
        Dart.reading(proximity, 1f);
        Map<?, ?> far = onlyCall(dart, "onProximityChanged");
        assertEquals(false, far.get("near"));
        assertEquals("far", far.get("value"));
        // The candidate's two values come back as a string with three decimals. Both sides format
        // it with String.format in the default locale.
        Dart.reading(candidate, 1f, 2f);
        Map<?, ?> fromCandidate = onlyCall(dart, "onProximityChanged");
        assertEquals(false, fromCandidate.get("near"));
        assertEquals(String.format("values[2] = %.3f,%.3f", 1f, 2f), fromCandidate.get("value"));

        Map<?, ?> diagnostics = (Map<?, ?>) dart.call("proximity", "getProximityDiagnostics", null).value;
        // Only the standard sensor counts as proximity, while the total includes the candidate.
        // One of the two sensors is picked out by its name.
        assertEquals(1, diagnostics.get("proximitySensorCount"));
        assertEquals(2, diagnostics.get("totalSensorCount"));
        assertEquals(1, ((List<?>) diagnostics.get("nameHintedSensors")).size());
        Map<?, ?> observe = (Map<?, ?>) dart.call("proximity", "canObserveProximity", null).value;
        assertEquals(2, ((List<?>) observe.get("sensors")).size());
        assertEquals(true, observe.get("standardRegistrable"));

        assertEquals(true, dart.call("proximity", "stopMonitoring", null).value);
        // After stopMonitoring, a reading must produce no message at all.
        Dart.reading(proximity, 5f);
        assertTrue(dart.sent().isEmpty());

        PowerManager power = (PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE);
        // The proximity wake-lock level has to be reported as supported before the probe is sent.
        shadowOf(power).setIsWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, true);
        // send returns before the reply, so the probe stays pending while idle time passes. It
        // must complete at exactly the 500 ms duration, not at 499.
        Dart.Reply probe = dart.send("proximity", "probeWithProximityWakeLock", Map.of("durationMs", 500));
        Dart.reading(proximity, 0f);
        Dart.idle(499);
        assertTrue(!probe.done());
        Dart.idle(1);
        Map<?, ?> probed = (Map<?, ?>) probe.value;
        assertEquals(1, probed.get("eventCount"));
        // The one reading of 0f comes back as the Double 0.0. By the time of the reply the wake
        // lock is no longer held.
        assertEquals(0.0, ((Map<?, ?>) ((List<?>) probed.get("values")).get(0)).get("value"));
        assertTrue(!shadowOf(power).getLatestWakeLock().isHeld());
        assertEquals(1, probe.count);

        dart.call("proximity", "startMonitoring", null);
        Dart.idle(200);
        // Discards the starting message so that the check after destroy sees only later traffic.
        dart.sent();
        // Destroying while monitoring must silence the sensor, so a later reading sends nothing.
        dart.destroy();
        Dart.reading(proximity, 0f);
        assertTrue(dart.sent().isEmpty());
    }

    @Test
    public void proximityWithoutSensorNamesTheOthers() {
        Dart dart = new Dart();
        Dart.sensor(Sensor.TYPE_LIGHT, "Light", 1000f, true);
        dart.start();
        assertEquals(false, dart.call("proximity", "isSupported", null).value);
        Dart.Reply reply = dart.call("proximity", "startMonitoring", null);
        assertEquals("SENSOR_NOT_AVAILABLE", reply.code);
        // The error's details list the names of the sensors that do exist, here only Light.
        assertEquals(List.of("Light"), ((Map<?, ?>) reply.value).get("availableSensors"));
    }

    @Test
    public void lightReadingsWhileMonitoring() {
        Dart dart = new Dart();
        Sensor light = Dart.sensor(Sensor.TYPE_LIGHT, "Light", 1000f, true);
        dart.start();
        assertEquals(true, dart.call("android_light_sensor", "isSupported", null).value);
        assertEquals(true, dart.call("android_light_sensor", "startMonitoring", null).value);
        // Before any reading arrives, getLux answers -1.0.
        assertEquals(-1.0, dart.call("android_light_sensor", "getLux", null).value);
        Dart.reading(light, 123.5f);
        // In this test, idle with zero time comes before each check of sent messages, so queued
        // work has run first.
        Dart.idle(0);
        assertEquals(123.5, onlyCall(dart, "onLuxChanged").get("lux"));
        assertEquals(123.5, dart.call("android_light_sensor", "getLux", null).value);
        assertEquals(true, dart.call("android_light_sensor", "stopMonitoring", null).value);
        // Stopping also resets the stored lux to -1.0.
        assertEquals(-1.0, dart.call("android_light_sensor", "getLux", null).value);
        Dart.reading(light, 50f);
        Dart.idle(0);
        assertTrue(dart.sent().isEmpty());

        dart.call("android_light_sensor", "startMonitoring", null);
        // Destroy while monitoring must stop light updates as well.
        dart.destroy();
        Dart.reading(light, 50f);
        Dart.idle(0);
        assertTrue(dart.sent().isEmpty());
    }

    @Test
    public void noLightSensor() {
        // start returns the Dart instance, so it can be chained. No sensor is registered in this
        // test.
        Dart dart = new Dart().start();
        assertEquals(false, dart.call("android_light_sensor", "isSupported", null).value);
        Dart.Reply reply = dart.call("android_light_sensor", "startMonitoring", null);
        assertEquals("SENSOR_NOT_AVAILABLE", reply.code);
        // Unlike proximity, the light channel's error carries no details.
        assertNull(reply.value);
    }
}
