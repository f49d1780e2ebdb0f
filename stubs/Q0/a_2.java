// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package Q0;

public class a_2 {
    public Object i_2;

    public a_2(O.G0_2 quirks) {
    }
}
