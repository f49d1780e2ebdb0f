// Stand-in for a bundled recording library class; only the members the app calls.
package events;

public class EventSink {
    public app.recorder.plugin.RecorderEventHandler eventHandler;

    public void onError(Exception e) {
    }

    public void onFinish() {
    }
}
