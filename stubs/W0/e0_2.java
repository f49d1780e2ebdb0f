// Stand-in for a bundled fragment library class (merged name); only the members the app calls.
package W0;

public class e0_2 {
    public Object h;

    public void c(Object owner) {}
}
