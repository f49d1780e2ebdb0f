// Stand-in for a bundled recording library class; only the members the app calls.
package recording;

public class RecordConfig {
    public enum Encoder { AacLc, AacEld, AacHe, AmrNb, AmrWb, Flac, Pcm16bits, Opus, Wav }

    public Encoder encoder;
    public String outputPath;
}
