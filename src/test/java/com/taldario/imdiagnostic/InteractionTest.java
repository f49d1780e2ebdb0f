/*
 * Checks that what a person does reaches Dart through the volume_button, lock_events, biometric
 * and speaker channels. Key events and broadcasts go to the activity, and dart.sent() then shows
 * what native pushed to Dart. Each such call returns only the messages sent since the previous
 * call, which is what the isEmpty checks rely on. Biometric steps answer BiometricPrompt.last
 * directly, and speaker calls are raced against each other to show that a new tone or stop ends
 * the one playing.
 */
package com.taldario.imdiagnostic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.biometric.BiometricPrompt;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.KeyEvent;

import io.flutter.embedding.engine.dart.DartMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.util.List;
import java.util.Map;

/** volume_button, lock_events, biometric and speaker: what the person does reaches Dart. */
@RunWith(RobolectricTestRunner.class)
public class InteractionTest {
    /**
     * Reduces each pushed message to "method arguments" text so a stream can be compared as a
     * list.
     */
    private static List<Object> calls(List<DartMessenger.Message> sent) {
        return sent.stream().map(m -> (Object) (m.call.method + " " + m.call.arguments)).toList();
    }

    @Test
    public void volumeKeysReachDartWhileListening() {
        Dart dart = new Dart().start();
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // The return value matches a plain Activity's, so forwarding the key to Dart leaves the
        // system's handling of volume keys unchanged.
        assertEquals(plain.dispatchKeyEvent(up), dart.activity.dispatchKeyEvent(up));
        // Key-up is not forwarded: three dispatches here give two messages, for up and down
        // presses (key codes 24 and 25).
        dart.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        dart.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        List<DartMessenger.Message> sent = dart.sent();
        assertEquals(2, sent.size());
        assertEquals("taldario.diagnostic/volume_button", sent.get(0).channel);
        assertEquals("onVolumeButtonPressed", sent.get(0).call.method);
        assertEquals(Map.of("button", "up", "keyCode", 24), sent.get(0).call.arguments);
        assertEquals(Map.of("button", "down", "keyCode", 25), sent.get(1).call.arguments);

        assertEquals(true, dart.call("volume_button", "stopListening", null).value);
        assertEquals(false, dart.call("volume_button", "isListening", null).value);
        dart.activity.dispatchKeyEvent(up);
        assertTrue(dart.sent().isEmpty());
        assertEquals(true, dart.call("volume_button", "startListening", null).value);
        dart.activity.dispatchKeyEvent(up);
        assertEquals(1, dart.sent().size());
        // After destroy, key presses stop reaching Dart.
        dart.destroy();
        dart.activity.dispatchKeyEvent(up);
        assertTrue(dart.sent().isEmpty());
    }

    @Test
    public void lockEventsStreamAndKeyguard() {
        Dart dart = new Dart().start();
        dart.call("lock_events_stream", "listen", null);
        // Screen off, screen on and user present arrive as "success" stream events named
        // screen_off, screen_on and unlocked.
        for (String action : new String[] {Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT}) {
            dart.activity.sendBroadcast(new Intent(action));
        }
        Dart.idle(0);
        assertEquals(List.of("success screen_off", "success screen_on", "success unlocked"), calls(dart.sent()));
        dart.call("lock_events_stream", "cancel", null);
        dart.activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Dart.idle(0);
        assertTrue(dart.sent().isEmpty());

        KeyguardManager keyguard = (KeyguardManager) dart.activity.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsDeviceLocked(true);
        assertEquals(true, dart.call("lock_events", "isDeviceLocked", null).value);
        shadowOf(keyguard).setIsDeviceLocked(false);
        assertEquals(false, dart.call("lock_events", "isDeviceLocked", null).value);
    }

    @Test
    public void biometricAnswersWhatThePersonDoes() {
        Dart dart = new Dart().start();
        ShadowBiometricManager biometrics = Shadow.extract(dart.activity.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(false);
        assertEquals(false, dart.call("biometric", "canAuthenticate", null).value);
        biometrics.setCanAuthenticate(true);
        assertEquals(true, dart.call("biometric", "canAuthenticate", null).value);

        Dart.Reply reply = dart.send("biometric", "authenticate", Map.of("type", "fingerprint"));
        // The result's authentication type 2 is echoed back; the second success below changes
        // nothing, as count stays 1.
        BiometricPrompt.last.callback.onAuthenticationSucceeded(new BiometricPrompt.AuthenticationResult(2));
        assertEquals(Map.of("success", true, "type", "fingerprint", "authenticationType", 2), reply.value);
        BiometricPrompt.last.callback.onAuthenticationSucceeded(new BiometricPrompt.AuthenticationResult(2));
        assertEquals(1, reply.count);

        Dart.Reply second = dart.send("biometric", "authenticate", Map.of("type", "fingerprint"));
        // A failed attempt leaves the call open; only the error that follows finishes it, and a
        // later error is ignored.
        BiometricPrompt.last.callback.onAuthenticationFailed();
        assertFalse(second.done());
        BiometricPrompt.last.callback.onAuthenticationError(7, "Too many attempts");
        Map<?, ?> error = (Map<?, ?>) second.value;
        assertEquals(false, error.get("success"));
        assertEquals("AUTH_ERROR", error.get("error"));
        assertEquals(7, error.get("errorCode"));
        assertEquals("Too many attempts", error.get("message"));
        BiometricPrompt.last.callback.onAuthenticationError(5, "Canceled");
        assertEquals(1, second.count);
    }

    @Test
    public void speakerPlaysTonesAndSupersedes() {
        Dart dart = new Dart().start();
        Dart.Reply tone = dart.call("speaker", "playTone", Map.of("frequency", 440, "duration", 0.2));
        assertEquals(true, tone.value);
        // 440 Hz for 0.2 s writes 8820 samples, i.e. 44100 per second; the finished tone clears
        // activeTrack.
        assertEquals(8820, PcmAudioTrack.samplesPlayed);
        assertNull(dart.activity.speakerTestHandler.activeTrack);

        // Starting a second tone ends the first, which answers false while the second answers
        // true.
        Dart.Reply first = dart.send("speaker", "playTone", Map.of("frequency", 440, "duration", 2.0));
        Dart.Reply second = dart.send("speaker", "playTone", Map.of("frequency", 880, "duration", 0.1));
        Dart.await(first, 10_000);
        Dart.await(second, 10_000);
        assertEquals(false, first.value);
        assertEquals(true, second.value);

        // stop ends a running tone, whose call answers false.
        Dart.Reply stopped = dart.send("speaker", "playTone", Map.of("frequency", 440, "duration", 5.0));
        assertEquals(true, dart.call("speaker", "stop", null).value);
        Dart.await(stopped, 10_000);
        assertEquals(false, stopped.value);
        // playTone with no frequency or duration is refused with INVALID_ARGUMENT.
        assertEquals("INVALID_ARGUMENT", dart.call("speaker", "playTone", Map.of()).code);
    }
}
