// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package l0;

import java.util.function.Supplier;

public class h_2 implements Supplier {
    public h_2(Object a, Object b, Object c, Object d, Object e, Object f) {}

    public Object get() { return null; }
}
