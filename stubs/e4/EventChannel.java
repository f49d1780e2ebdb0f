// Stand-in for a bundled camera library class (merged name, camera-info provider role); only the members the app calls.
package e4;

public class EventChannel {
    public Object provider;
}
