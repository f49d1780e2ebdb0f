// Stand-in for a bundled camera library class; only the members the app calls.
package pipeline;

public class ObserverRegistry {
    public void register(Object observer) {}
}
