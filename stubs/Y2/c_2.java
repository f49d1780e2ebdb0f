// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package Y2;

import android.os.Parcel;

public class c_2 {
    public static void c(Parcel parcel, Object value) {
    }
}
