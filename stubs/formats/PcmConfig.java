// Stand-in for a bundled recording library class; only the members the app calls.
package formats;

public class PcmConfig extends config.BaseEncoderConfig {
}
