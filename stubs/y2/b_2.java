// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package y2;

public interface b_2 {
    void accept(Object o, Object o1);
}
