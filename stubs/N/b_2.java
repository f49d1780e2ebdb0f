// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package N;

public class b_2 {
    public Y.b_2 a;
    public int b;
}
