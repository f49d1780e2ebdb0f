// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package m0;

import android.media.MediaCodec;

public class A_2 {
    public String a;
    public MediaCodec e;
    public Object f;
    public boolean s, C, D;
    public m0.w_2 v;

    public void e() {}

    public void f() {}

    public void h() {}

    public void j(m0.w_2 state) {}

    public void l() {}
}
