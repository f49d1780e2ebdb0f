/*
 * Registers two readable media files, one with an audio track and one with video only. It then
 * checks the microphone channel's analyzeVideoAudio replies for decoded audio, a file without
 * audio, an unregistered path and a call without arguments.
 */
package com.taldario.imdiagnostic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** microphone: levels of a media file's first audio track, decoded by the device's codec. */
@RunWith(RobolectricTestRunner.class)
public class MicrophoneTest {
    @Test
    public void levelsOfTheFirstAudioTrack() {
        // Samples are divided by 32767, so the squares sum to about 1.62504. That gives a mean
        // square of 0.27084, an RMS near 0.5204 and an average of about -5.67 dB. The peak 32767
        // maps to exactly 1.0, hence a maximum of 0 dB.
        short[] samples = {16384, -16384, 8192, -8192, 32767, 0};
        Dart dart = new Dart();
        MediaFiles.add("/sdcard/clip.mp4", samples);
        MediaFiles.add("/sdcard/silent.mp4");
        dart.start();
        double squares = 0;
        for (short sample : samples) {
            squares += Math.pow(sample / 32767.0, 2);
        }
        Map<?, ?> reply = (Map<?, ?>) dart.call("microphone", "analyzeVideoAudio", Map.of("filePath", "/sdcard/clip.mp4")).value;
        assertEquals(true, reply.get("success"));
        assertEquals(20 * Math.log10(Math.sqrt(squares / samples.length)), (Double) reply.get("avgAmplitude"), 1e-9);
        assertEquals(0.0, (Double) reply.get("maxAmplitude"), 1e-9);
        // The count is compared as a Long, so an Integer in the reply would not match.
        assertEquals(6L, reply.get("sampleCount"));

        Map<?, ?> videoOnly = (Map<?, ?>) dart.call("microphone", "analyzeVideoAudio", Map.of("filePath", "/sdcard/silent.mp4")).value;
        assertEquals(false, videoOnly.get("success"));
        assertEquals("No audio track found", videoOnly.get("error"));
        Map<?, ?> unreadable = (Map<?, ?>) dart.call("microphone", "analyzeVideoAudio", Map.of("filePath", "/sdcard/missing.mp4")).value;
        assertEquals(false, unreadable.get("success"));
        // This path was never added to MediaFiles, so the extractor's IOException message comes
        // back as the error text.
        assertEquals("Failed to instantiate extractor for /sdcard/missing.mp4", unreadable.get("error"));
        // Without filePath the call ends with an error code rather than a success:false map.
        assertEquals("INVALID_ARGUMENT", dart.call("microphone", "analyzeVideoAudio", Map.of()).code);
        assertEquals("notImplemented", dart.call("microphone", "record", null).code);
    }
}
