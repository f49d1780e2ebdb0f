// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package p5;

public interface a_2 {
    Object get();
}
