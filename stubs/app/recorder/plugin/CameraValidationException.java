// Stand-in for a bundled camera plugin class (merged name); only what the app's merged branches use.
package app.recorder.plugin;

public class CameraValidationException extends Exception {
}
