package com.taldario.imdiagnostic;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashSet;
import java.util.Set;

/**
 * The device's media files: Robolectric's extractor reads a path it does not know as an empty
 * file; here, as on a phone, it cannot be read. {@link #add} makes a file of a video track and,
 * when samples are given, a 16-bit PCM track the device's codec decodes as it is.
 */
@Implements(MediaExtractor.class)
public class MediaFiles extends ShadowMediaExtractor {
    static final Set<String> PATHS = new HashSet<>();

    static void add(String path, short... samples) {
        PATHS.add(path);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createVideoFormat("video/avc", 64, 64), new byte[16]);
        if (samples.length > 0) {
            ByteBuffer pcm = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            pcm.asShortBuffer().put(samples);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createAudioFormat("audio/raw", 44100, 1), pcm.array());
        }
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
    }

    @Implementation
    @Override
    protected void setDataSource(String path) {
        if (!PATHS.contains(path)) {
            MediaFiles.<RuntimeException>raise(new IOException("Failed to instantiate extractor for " + path));
        }
        super.setDataSource(path);
    }

    /** MediaExtractor.setDataSource throws IOException, which the shadow's signature does not declare. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
