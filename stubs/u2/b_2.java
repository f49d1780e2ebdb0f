// Stand-in for a bundled event transport class (merged name); only the members the app calls.
package u2;

public class b_2 {
    public w2.h_2 a(w2.h_2 event) { return event; }
}
