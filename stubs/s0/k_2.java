// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package s0;

public interface k_2 {
}
