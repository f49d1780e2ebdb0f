// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package P2;

import android.os.IBinder;

public class a_2 {
    public String d;
    public IBinder c;
}
