// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package O1;

import android.content.res.AssetManager;

public class b_2 implements r {
    public b_2(AssetManager manager, int kind, a_2 factory) {
    }
}
