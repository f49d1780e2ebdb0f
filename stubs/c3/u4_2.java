// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package c3;

import android.os.Looper;

public class u4_2 {
    public static boolean b() { return Looper.myLooper() == Looper.getMainLooper(); }
}
