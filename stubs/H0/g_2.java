// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package H0;

public class g_2 {
    public g_2(C1.b_2 compat) {
    }
}
