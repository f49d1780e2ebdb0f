// Stand-in for a bundled camera library class; only the members the app calls.
package session;

public class PresenceController {
    public Object stopped, tracker, presenceSource, lazyBinding;
}
