// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package Y;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

public class b_2 {
    public Object a;
    public Object b;
    public int c;
    public Size d;
    public Rect e;
    public int f;
    public Matrix g;
    public Object h;

    public b_2(Object a, Object b, int c, Size d, Rect e, int f, Matrix g, Object h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
