/*
 * Checks the earpiece, device_info, hardware_features, battery and keep_awake channels against
 * Robolectric's shadowed services. Each test sets device state through a system service or its
 * shadow, then calls the channel through Dart and compares the reply with what that state implies.
 * State that must exist while the activity is created, such as sensors, features and system
 * properties, is set before start. Audio tests also read the AudioManager after each call, to
 * check that the channel changed the routing and then put it back.
 */
package com.taldario.imdiagnostic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;
import java.util.Map;

/** earpiece, device_info, hardware_features, battery and keep_awake through their channels. */
@RunWith(RobolectricTestRunner.class)
public class DeviceChannelsTest {
    /**
     * Builds a map from alternating keys and values; map() with no arguments gives the empty map
     * used to send hasFeature without a name.
     */
    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new java.util.HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void earpieceRoutesAndRestores() {
        Dart dart = new Dart().start();
        AudioManager audio = (AudioManager) dart.activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume 2 with the speaker on is the state that restoreAudioState must bring back at the
        // end.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        audio.setSpeakerphoneOn(true);

        assertEquals(true, dart.call("earpiece", "switchToEarpiece", null).value);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals("earpiece", dart.call("earpiece", "getCurrentOutput", null).value);

        assertEquals(true, dart.call("earpiece", "prepareForPlayback", map("speaker", true)).value);
        assertTrue(audio.isSpeakerphoneOn());
        // Playback raises the music volume to 90% of the maximum, truncated by the int cast: a
        // maximum of 15 gives 13.
        assertEquals((int) (max * 0.9), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("speaker", dart.call("earpiece", "getCurrentOutput", null).value);

        assertEquals(true, dart.call("earpiece", "restoreAudioState", null).value);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void prepareNeverLowersALouderVolume() {
        Dart dart = new Dart().start();
        AudioManager audio = (AudioManager) dart.activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        dart.call("earpiece", "prepareForPlayback", map("speaker", false));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void deviceInfoAnswersFromTheDevice() {
        // Properties are overridden before start; the padded vendor model must come back trimmed
        // as "SM-T100".
        ShadowSystemProperties.override("ro.product.marketname", "Galaxy Test");
        ShadowSystemProperties.override("ro.product.vendor.model", " SM-T100 ");
        Dart dart = new Dart().start();
        Map<?, ?> storage = (Map<?, ?>) dart.call("device_info", "getStorageInfo", null).value;
        // usedBytes is total minus available.
        assertEquals((Long) storage.get("totalBytes") - (Long) storage.get("availableBytes"), storage.get("usedBytes"));
        assertTrue(((Map<?, ?>) dart.call("device_info", "getMemoryInfo", null).value).containsKey("totalBytes"));

        // A whitespace-only Android ID is answered as null.
        Settings.Secure.putString(dart.activity.getContentResolver(), Settings.Secure.ANDROID_ID, " ");
        assertNull(dart.call("device_info", "getAndroidId", null).value);
        Settings.Secure.putString(dart.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", dart.call("device_info", "getAndroidId", null).value);

        // With no install source recorded, the installer is null.
        assertNull(dart.call("device_info", "getInstallerPackage", null).value);
        shadowOf(dart.activity.getPackageManager()).setInstallSourceInfo(dart.activity.getPackageName(), "com.android.vending", "com.android.vending");
        assertEquals("com.android.vending", dart.call("device_info", "getInstallerPackage", null).value);

        Map<?, ?> ids = (Map<?, ?>) dart.call("device_info", "getModelIdentifiers", null).value;
        assertEquals(android.os.Build.MODEL, ids.get("model"));
        assertEquals(List.of("Galaxy Test"), ids.get("marketNames"));
        assertTrue(((List<?>) ids.get("modelCodes")).contains("SM-T100"));
        assertEquals(true, ids.get("propertyReaderOk"));
    }

    @Test
    public void hardwareFeatures() {
        Dart dart = new Dart();
        // The proximity sensor and the NFC and flash feature flags are set before start, so they
        // exist when the activity is created.
        Dart.sensor(android.hardware.Sensor.TYPE_PROXIMITY, "Proximity", 1, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        dart.start();
        assertEquals(true, dart.call("hardware_features", "hasFeature", map("name", "proximity")).value);
        assertEquals(false, dart.call("hardware_features", "hasFeature", map("name", "gyroscope")).value);
        assertEquals(true, dart.call("hardware_features", "hasFeature", map("name", "nfc")).value);
        assertEquals(false, dart.call("hardware_features", "hasFeature", map("name", "flash")).value);
        // An unknown feature name answers false, but a call with no name is refused with
        // INVALID_ARG.
        assertEquals(false, dart.call("hardware_features", "hasFeature", map("name", "teleporter")).value);
        assertEquals("INVALID_ARG", dart.call("hardware_features", "hasFeature", map()).code);
    }

    @Test
    public void batterySnapshotFromTheStickyIntent() {
        Dart dart = new Dart().start();
        // With no battery intent yet, the snapshot still has a "level" key whose value is null.
        Map<?, ?> empty = (Map<?, ?>) dart.call("battery", "getChargingSnapshot", null).value;
        assertTrue(empty.containsKey("level"));
        assertNull(empty.get("level"));
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50)
                .putExtra("plugged", 1).putExtra("status", 2);
        dart.activity.sendStickyBroadcast(intent);
        // Level 45 of scale 50 is reported as 90 percent; the scale itself is not in the reply.
        assertEquals(map("plugged", 1, "status", 2, "level", 90), dart.call("battery", "getChargingSnapshot", null).value);
    }

    @Test
    public void keepAwakeSetsAndClearsTheWindowFlag() {
        Dart dart = new Dart().start();
        assertEquals(true, dart.call("keep_awake", "enable", null).value);
        // The window flag is checked only after idle(0) has run queued main-looper work.
        Dart.idle(0);
        assertTrue((dart.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(true, dart.call("keep_awake", "disable", null).value);
        Dart.idle(0);
        assertEquals(0, dart.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
