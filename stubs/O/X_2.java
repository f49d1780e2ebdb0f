// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package O;

public class X_2 {
    public final boolean a;
    public final boolean b;

    public X_2(boolean a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
