// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package i0;

public class h_2 {
    public h_2(i0.i stream) {}
}
