// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package R2;

import android.os.Binder;

public class f extends Binder {
    public f(int kind, Object target) {
    }
}
