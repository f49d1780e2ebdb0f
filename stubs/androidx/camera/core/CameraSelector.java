// Stand-in for the camera library's camera selector; only the members the app calls.
package androidx.camera.core;

import androidx.camera.core.impl.LensFacingCameraFilter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;
    public static final CameraSelector DEFAULT_FRONT_CAMERA = facing(LENS_FACING_FRONT);
    public static final CameraSelector DEFAULT_BACK_CAMERA = facing(LENS_FACING_BACK);

    public final LinkedHashSet filters;

    public CameraSelector(LinkedHashSet filters) {
        this.filters = filters;
    }

    private static CameraSelector facing(int lensFacing) {
        LinkedHashSet filters = new LinkedHashSet();
        filters.add(new LensFacingCameraFilter(lensFacing));
        return new CameraSelector(filters);
    }

    /** The infos every filter keeps. */
    public List filter(List infos) {
        List kept = new ArrayList(infos);
        for (Object filter : filters) {
            kept = ((LensFacingCameraFilter) filter).filter(kept);
        }
        return kept;
    }

    /** The lens facing the filters require, or null. */
    public Integer getLensFacing() {
        Integer lensFacing = null;
        for (Object filter : filters) {
            lensFacing = ((LensFacingCameraFilter) filter).lensFacing;
        }
        return lensFacing;
    }

    /** Picks a camera from the camera pipeline's cameras (the pipeline is not part of this project). */
    public Object select(Object cameras) {
        throw new UnsupportedOperationException();
    }
}
