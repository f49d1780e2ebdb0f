// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package O;

public class p_2 {
    public void b(Object key, t.x_2 value) {}

    public void c(Object key, V3.e_2 value) {}
}
