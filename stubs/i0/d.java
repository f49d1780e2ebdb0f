// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package i0;

import java.util.concurrent.Executor;

public class d {
    public Enum g;
    public Executor j;
    public b5.d k;
}
