// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package M1;

import android.content.Context;

public class e_2 {
    public e_2(Context context, int kind) {
    }
}
