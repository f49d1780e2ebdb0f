// Stand-in for the camera library's lens-facing camera filter.
package androidx.camera.core.impl;

import androidx.camera.core.CameraInfo;

import java.util.ArrayList;
import java.util.List;

public final class LensFacingCameraFilter {
    public final int lensFacing;

    public LensFacingCameraFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** The infos whose lens facing matches. */
    public List filter(List infos) {
        ArrayList kept = new ArrayList();
        for (Object info : infos) {
            Integer facing = ((CameraInfo) info).lensFacing;
            if (facing != null && facing == lensFacing) {
                kept.add(info);
            }
        }
        return kept;
    }
}
