// Stand-in for a bundled camera library class (merged name: quirk list); only the members the app calls.
package O;

import java.util.List;

public class G0 {
    public final List<?> quirks;

    public G0(List<?> quirks) { this.quirks = quirks; }

    public static String d(G0 list) { return String.valueOf(list.quirks); }

    public Object a(Class<?> quirk) {
        for (Object q : quirks) if (quirk.isInstance(q)) return q;
        return null;
    }
}
