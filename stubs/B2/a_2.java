// Stand-in for a bundled event transport class (merged name); only the members the app calls.
package B2;

public class a_2 {
    public a_2(Object a, Object b, Object c, int kind) {}
}
