// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package c5;

public class h_2 {
    public void Z(Object result) {}
}
