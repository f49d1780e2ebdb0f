// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package I;

import android.util.Range;
import android.util.Size;

public class Q0_2 {
    public Size b;
    public I.G_2 c;
    public Range d;
    public H h;

    public static class H {
        public java.util.concurrent.Future i;
    }
}
