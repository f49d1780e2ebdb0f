// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package M4;

import android.content.Context;

public class CameraHost {
    public Context context;
}
