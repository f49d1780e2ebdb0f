// Stand-in for a bundled camera library class; only the members the app calls.
package processing;

import java.util.Collection;

public class RequestQueue {
    public Collection inFlight;
}
