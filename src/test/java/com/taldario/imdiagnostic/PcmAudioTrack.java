package com.taldario.imdiagnostic;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The device's speaker: Robolectric's audio track takes no 16-bit samples; this one takes them all,
 * counts them, and moves the playback head on in real time at the track's sample rate.
 */
@Implements(AudioTrack.class)
public class PcmAudioTrack extends ShadowAudioTrack {
    static int samplesPlayed;
    @RealObject
    private AudioTrack track;
    private int written;
    private long startedAt;

    @Implementation
    protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts, int format, boolean isBlocking) {
        if (startedAt == 0) {
            startedAt = System.nanoTime();
        }
        samplesPlayed += sizeInShorts;
        written += sizeInShorts;
        return sizeInShorts;
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        long frames = (System.nanoTime() - startedAt) * track.getSampleRate() / 1_000_000_000L;
        return startedAt == 0 ? 0 : (int) Math.min(written, frames);
    }
}
