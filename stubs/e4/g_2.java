// Stand-in for a bundled messaging class (merged name); only the members the app calls.
package e4;

import android.content.Intent;

public class g_2 {
    public void b(Intent intent) {}
}
