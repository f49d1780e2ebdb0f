// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package N0;

public class s_2 {
    public s_2(T5.h_2 collector, int kind) {
    }
}
