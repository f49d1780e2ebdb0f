// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package T5;

public interface h_2 {
}
