// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package T;

public class j_2 implements t3.c_2 {
    public j_2(Throwable t, int kind) {}
}
