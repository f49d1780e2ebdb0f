// Stand-in for a bundled web view library class (merged name); only the members the app calls.
package C;

public class P1_2 {
    public P1_2(int kind) {}
}
