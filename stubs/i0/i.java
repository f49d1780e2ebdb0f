// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package i0;

import java.util.concurrent.atomic.AtomicBoolean;

public class i {
    public AtomicBoolean k = new AtomicBoolean();
    public Object h, o, p;
    public i0.h_2 r;

    public void a() {}
}
