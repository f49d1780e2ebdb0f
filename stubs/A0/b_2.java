// Stand-in for a bundled library class (merged name); only the members the app calls.
package A0;

import android.view.KeyEvent;

public class b_2 {
    public void y(KeyEvent event) {
    }
}
