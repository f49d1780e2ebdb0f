// Stand-in for a bundled event transport class (merged name); only the members the app calls.
package D2;

public class h_2 {
    public void k(Object job) {}
}
