// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package t;

import android.hardware.camera2.CameraCharacteristics;

public class CharacteristicsHolder {
    public Characteristics characteristics;

    /** Camera characteristics wrapper; c(key) reads one value. */
    public static class Characteristics {
        public <T> T c(CameraCharacteristics.Key<T> key) { return null; }
    }
}
