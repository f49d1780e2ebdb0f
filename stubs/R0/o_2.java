// Stand-in for a bundled emoji font class (merged name); only the members the app calls.
package R0;

import java.util.concurrent.Executor;

public class o_2 {
    public final Object k = new Object();
    public Executor m;

    public void c(Object callback) {}
}
