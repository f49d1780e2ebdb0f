/*
 * Starts the app once and checks three things: each listed method channel answers an unknown
 * method with notImplemented, the lock event stream accepts a listen, and destroy finishes the
 * activity.
 */
package com.taldario.imdiagnostic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Sixteen method channels. lock_events_stream is absent here because it is exercised through
     * listen instead.
     */
    static final String[] CHANNELS = {"proximity", "earpiece", "speaker", "microphone", "biometric", "volume_button",
        "flash", "camera", "camera_lens_mapping", "device_info", "battery", "hardware_features", "android_light_sensor",
        "lock_events", "keep_awake", "dpc_bridge"};

    @Test
    public void everyChannelAnswersAndDestroyCleansUp() {
        Dart dart = new Dart().start();
        for (String channel : CHANNELS) {
            // The channel name is the assertion message, so a channel that answers otherwise is
            // named in the failure.
            assertEquals(channel, "notImplemented", dart.call(channel, "noSuchMethod", null).code);
        }
        Dart.Reply listen = dart.call("lock_events_stream", "listen", null);
        // listen must complete at once and carry no error code.
        assertTrue(listen.done());
        assertNull(listen.code);
        dart.destroy();
        assertTrue(dart.activity.isDestroyed());
    }
}
