// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package T5;

public interface g_2 {
    Object i(h_2 collector, Object continuation);
}
