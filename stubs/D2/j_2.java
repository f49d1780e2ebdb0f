// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package D2;

import android.content.Context;

public class j_2 {
    public static Object k;

    public j_2(Object config, Context context, String name) {
    }
}
