// Stand-in for a bundled library helper (merged name); only the members the app calls.
package d3;

import java.util.Collections;
import java.util.List;

public final class Q0_2 {
    /** A one-element list. */
    public static List b(Object item) {
        return Collections.singletonList(item);
    }
}
