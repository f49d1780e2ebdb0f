// Stand-in for a bundled library class; only the members the app calls.
package channel;

public class EventPayload {
}
