// Stand-in for a bundled recording library class; only the members the app calls.
package app.recorder.plugin;

public class RecorderStreamHandler {
    public RecorderStreamHandler(RecorderPlugin plugin) {
    }
}
