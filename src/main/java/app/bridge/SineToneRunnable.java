/*
 * Plays a mono 16-bit sine tone at 44.1 kHz on the calling thread and then posts the outcome to
 * the player's handler. All samples are generated up front, a streaming AudioTrack is built, and
 * the track is registered as the player's active track only while this request's token is still
 * the player's active token. Writing and the wait for playback to finish both stop early once the
 * active token changes, which is how a newer request or a stop cancels this one. The track is
 * released in a finally block, and the active-track slot is cleared only if it still holds this
 * track.
 */
package app.bridge;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

import speaker.SpeakerTestHandler;

public final class SineToneRunnable implements Runnable {
    public final double durationSeconds;
    public final double frequencyHz;
    public final SpeakerTestHandler player;
    /**
     * Identifies this request; it is compared with player.activeToken under player.lock at each
     * checkpoint to decide whether playback is still wanted.
     */
    public final int token;
    public final MethodChannel.Result result;

    public SineToneRunnable(double durationSeconds, double frequencyHz, SpeakerTestHandler player, int token, MethodChannel.Result methodResult) {
        this.durationSeconds = durationSeconds;
        this.frequencyHz = frequencyHz;
        this.player = player;
        this.token = token;
        this.result = methodResult;
    }

    @Override
    public final void run() {
        boolean played;
        String message;
        double durationSeconds = this.durationSeconds;
        double frequencyHz = this.frequencyHz;
        SpeakerTestHandler player = this.player;
        int token = this.token;
        MethodChannel.Result methodResult = this.result;
        String errorMessage = null;

        // Holds the sample rate of 44100 samples per second, used to size the sample array and to
        // turn a sample index into time.
        double minDuration = 44100.0;
        AudioTrack audioTrack = null;
        boolean success = false;

        try {
            // One sample per 1/44100 s, so 0.5 s gives 22050 samples; the cast truncates, and a
            // negative duration makes the array allocation throw, which the outer catch reports.
            int totalSamples = (int) (minDuration * durationSeconds);
            short[] samples = new short[totalSamples];
            double omega = 2.0 * Math.PI * frequencyHz;
            for (int i = 0; i < totalSamples; ++i) {
                // The phase at sample i is 2*pi*f*i/44100, so for 441 Hz one full cycle spans
                // exactly 100 samples.
                double sample = Math.sin(omega * i / minDuration);
                // 80% of full scale
                samples[i] = (short) (sample * (32767 * 0.8));
            }
            // A negative return is an error code, so it is clamped to 0 before taking the maximum.
            int minBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (minBufferSize <= 0) {
                minBufferSize = 0;
            }
            // The buffer is at least 44100 bytes, about half a second of 16-bit mono audio, even
            // when the platform minimum is smaller.
            int bufferSize = Math.max(minBufferSize, (int) 44100.0);
            AudioTrack.Builder builder = new AudioTrack.Builder();
            AudioAttributes.Builder audioAttrBuilder = new AudioAttributes.Builder();
            audioTrack = builder.setAudioAttributes(audioAttrBuilder.setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setSampleRate(44100)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                    .setBufferSizeInBytes(bufferSize)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
            Intrinsics.checkNotNullExpressionValue(audioTrack, "build(...)");
            // Publishing the track only while the token is current means a stop issued before this
            // point plays nothing, yet the built track is still released in the finally block.
            synchronized (player.lock) {
                if (player.activeToken != token) {
                    played = false;
                } else {
                    player.activeTrack = audioTrack;
                    played = true;
                }
            }
            if (played) {
                audioTrack.play();
                int offset = 0;
                // In streaming mode a write may accept only part of the remaining samples, so the
                // loop advances by the count written and rechecks the token before each chunk; a
                // result of zero or a negative error code ends writing.
                while (offset < totalSamples) {
                    boolean stillAlive = false;
                    synchronized (player.lock) {
                        if (player.activeToken == token) {
                            stillAlive = true;
                        }
                    }
                    if (!stillAlive) break;
                    int written = audioTrack.write(samples, offset, totalSamples - offset);
                    if (written <= 0) break;
                    offset += written;
                }
                long expectedDurationMs = (long) (durationSeconds * 1000);
                // Writing can finish before the audio is heard, so this polls every 10 ms until
                // the playback head reaches the last sample, the token changes, or one second past
                // the tone's length passes; a 2 s tone waits at most 3 s from here.
                long deadline = System.currentTimeMillis() + expectedDurationMs + 1000L;
                while (true) {
                    boolean stillAlive = false;
                    synchronized (player.lock) {
                        if (player.activeToken == token) {
                            stillAlive = true;
                        }
                    }
                    if (!stillAlive) break;
                    int playbackHeadPosition = audioTrack.getPlaybackHeadPosition();
                    if (playbackHeadPosition >= totalSamples) break;
                    if (System.currentTimeMillis() >= deadline) break;
                    Thread.sleep(10L);
                }
                boolean stillCurrent;
                synchronized (player.lock) {
                    stillCurrent = player.activeToken == token;
                }
                // Stop is called only while this request is current; a cancelled request skips it
                // and reports success false with no message.
                if (stillCurrent) {
                    try {
                        audioTrack.stop();
                        success = true;
                    } catch (IllegalStateException e) {
                        success = true;
                    } catch (Exception e) {
                        // The tone was played; only the stop failed, so report its message with success.
                        success = true;
                        message = e.getMessage();
                        if (message == null) {
                            message = e.toString();
                        }
                        errorMessage = message;
                    }
                }
            }
        } catch (Exception exception) {
            // Any failure while building or playing leaves success false and reports the exception
            // message, or its toString when the message is null.
            message = exception.getMessage();
            if (message == null) {
                message = exception.toString();
            }
            errorMessage = message;
        } finally {
            // Clearing only when the slot still holds this track leaves a newer request's track
            // registered; when no track was built, the comparison is against null.
            synchronized (player.lock) {
                if (player.activeTrack == audioTrack) {
                    player.activeTrack = null;
                }
            }
            if (audioTrack != null) {
                try {
                    // Errors from release are ignored so the result below is still posted.
                    audioTrack.release();
                } catch (Exception e2) {
                }
            }
        }
        ((Handler) player.handler).post(new NotificationSetupTask(errorMessage, methodResult, success));
    }
}
