// Stand-in for a bundled recording library class; only the members the app calls.
package app.recorder.plugin;

public class RecorderEventHandler {
    public RecorderEventHandler(RecorderPlugin plugin) {
    }

    public void setState(recording.RecordState state) {
    }
}
