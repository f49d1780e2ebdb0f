// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package I;

import android.content.Context;

public class ContextHelper {
    public ContextHelper(Context context) {}
}
