// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package R2;

import android.os.Parcel;

public class e_2 {
    public String d;

    public void c(Parcel parcel, int code) {
    }
}
