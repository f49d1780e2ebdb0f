// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package O;

import java.util.LinkedHashSet;

public class U_2 {
    /** The cameras. */
    public LinkedHashSet c() {
        return new LinkedHashSet();
    }
}
