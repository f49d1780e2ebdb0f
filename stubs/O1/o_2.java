// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package O1;

public class o_2 {
    public o_2(long size) {
    }
}
