// Stand-in for a bundled recording library class; only the members the app calls.
package formats;

public class WavLikeConfig extends config.BaseEncoderConfig {
    public WavLikeConfig(int kind) {
    }
}
