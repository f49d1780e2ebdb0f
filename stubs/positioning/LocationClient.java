// Stand-in for a bundled location library class (merged name); only the members the app calls.
package positioning;

import android.location.Location;

public class LocationClient {
    public void onLocationResult(Location location) {
    }

    public void onLocationError(positionerrors.PositionError error) {
    }
}
