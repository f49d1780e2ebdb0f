// Stand-in for a bundled recording library class; only the members the app calls.
package formats;

public class AacConfig extends config.BaseEncoderConfig {
    public int sampleRate, channelCount, bitDepth;
}
