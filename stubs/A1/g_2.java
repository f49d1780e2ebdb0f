// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package A1;

import java.util.function.Supplier;

public class g_2 implements Supplier {
    public Object j, i_2, k, o;

    public g_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {}

    public Object get() { return null; }
}
