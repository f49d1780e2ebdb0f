// Stand-in for the bundled camera library's camera selector (merged name); only the members the app calls.
package I;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class u_2 {
    /** DEFAULT_FRONT_CAMERA and DEFAULT_BACK_CAMERA. */
    public static final u_2 b = facing(0);
    public static final u_2 c = facing(1);

    public final LinkedHashSet filters;

    public u_2(LinkedHashSet filters) {
        this.filters = filters;
    }

    private static u_2 facing(int lensFacing) {
        LinkedHashSet filters = new LinkedHashSet();
        filters.add(new O.t0_2(lensFacing));
        return new u_2(filters);
    }

    /** The infos every filter keeps. */
    public List a(List infos) {
        List kept = new ArrayList(infos);
        for (Object filter : filters) {
            kept = ((O.t0_2) filter).filter(kept);
        }
        return kept;
    }

    /** The lens facing the filters require, or null. */
    public Integer b() {
        Integer lensFacing = null;
        for (Object filter : filters) {
            lensFacing = ((O.t0_2) filter).lensFacing;
        }
        return lensFacing;
    }

    /** Picks a camera from the camera pipeline's cameras (the pipeline is not part of this project). */
    public Object c(Object cameras) {
        throw new UnsupportedOperationException();
    }
}
