// Stand-in for a bundled location library class (merged name); only the members the app calls.
package positionsettings;

public class LocationUpdateRequest {
    public Object settings;

    public void applySettings(Object settings) {
    }
}
