// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package T;

public class f {
    public f(Object owner, int kind) {}
}
