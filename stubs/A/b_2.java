// Stand-in for the bundled camera library's camera2 camera info (merged name); only the members the app calls.
package A;

public final class b_2 {
    /** The camera2 id. */
    public final String b;

    public b_2(String b) {
        this.b = b;
    }
}
