// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package s0;

public class h_2 {
    public boolean a(Object value) { return true; }

    public boolean c(Throwable t) { return true; }
}
