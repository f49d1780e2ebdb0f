// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package c3;

import I.p0_2;
import X.a_2;

import android.graphics.Rect;

public class P4_2 {
    public static byte[] c(p0_2 image, Rect rect, int quality, int rotation) throws a_2 {
        throw new UnsupportedOperationException();
    }
}
