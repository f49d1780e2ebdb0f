// Stand-in for a bundled messaging library class (merged name); only the members the app calls.
package C;

import android.app.NotificationManager;

public class x_2 {
    public static void q(NotificationManager manager) {
    }

    public static void y(NotificationManager manager) {
    }
}
