// Stand-in for a bundled camera library class; only the members the app calls.
package presence;

public class PresenceSource {
    public Object collecting, collectionJob;
}
