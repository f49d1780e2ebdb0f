// Stand-in for a bundled NFC plugin class (merged name); only the members the app calls.
package P4;

import java.lang.ref.WeakReference;

public class o_2 {
    public static WeakReference h;
}
