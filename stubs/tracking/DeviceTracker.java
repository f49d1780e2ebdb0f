// Stand-in for a bundled camera library class; only the members the app calls.
package tracking;

import java.util.List;

public class DeviceTracker {
    public final Object lock = new Object();
    public boolean active;
    public Object current;
    public int count;
    public List entries;
}
