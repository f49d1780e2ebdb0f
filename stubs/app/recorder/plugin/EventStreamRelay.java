// Stand-in for a bundled recording library class; only the members the app calls.
package app.recorder.plugin;

public class EventStreamRelay {
    public EventStreamRelay(bridge.EventStreamHandler handler) {
    }
}
