// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package l3;

public class k_2 {
    public void b(Object result) {
    }

    public void d(Object result) {
    }
}
