// Stand-in for the bundled camera library's lens-facing camera filter (merged name).
package O;

import java.util.ArrayList;
import java.util.List;

public final class t0_2 {
    public final int lensFacing;

    public t0_2(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** The infos whose lens facing matches. */
    public List filter(List infos) {
        ArrayList kept = new ArrayList();
        for (Object info : infos) {
            Integer facing = ((G_2) info).lensFacing;
            if (facing != null && facing == lensFacing) {
                kept.add(info);
            }
        }
        return kept;
    }
}
