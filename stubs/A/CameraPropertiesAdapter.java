// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package A;

public class CameraPropertiesAdapter {
    public CameraPropertiesAdapter(Object properties) {}
}
