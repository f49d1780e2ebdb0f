// Stand-in for a bundled event transport class (merged name); only the members the app calls.
package B2;

import java.util.logging.Logger;

public class b_2 {
    public static final Logger f = Logger.getLogger("b_2");
    public Backends c;
    public E2.c_2 e;

    public interface Backends {
        x2.g_2 a(String name);
    }
}
