// Stand-in for a bundled recording library class; only the members the app calls.
package config;

public class BaseEncoderConfig {
}
