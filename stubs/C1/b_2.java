// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package C1;

import android.net.NetworkCapabilities;
import java.util.List;

public class b_2 {
    public Object i_2;

    public b_2(Object value) {
        this.i_2 = value;
    }

    public static List<String> o(NetworkCapabilities capabilities) {
        return null;
    }
}
