// Stand-in for a bundled recording library class; only the members the app calls.
package bridge;

public class EventStreamHandler {
    public EventStreamHandler(Object binding, int kind) {
    }
}
