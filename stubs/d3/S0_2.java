// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package d3;

public class S0_2 {
    public static s0.k_2 a(Object resolver) { return null; }
}
