// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package p0;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

public class ProfileSource {
    public StreamConfigurationMap map;

    public Size[] a(int format) { return map == null ? null : map.getOutputSizes(format); }
}
