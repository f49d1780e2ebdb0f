// Stand-in for a bundled event transport class (merged name); only the members the app calls.
package w2;

public class i {
    public String a;
}
