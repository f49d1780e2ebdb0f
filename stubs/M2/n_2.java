// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package M2;

public interface n_2 {
    Object l();
}
