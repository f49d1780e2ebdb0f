// Stand-in for a bundled location library class (merged name); only the members the app calls.
package positionerrors;

public enum PositionError {
    errorWhileAcquiringPosition,
    locationServicesDisabled;

    public String describe() {
        return name();
    }
}
