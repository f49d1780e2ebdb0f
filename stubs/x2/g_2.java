// Stand-in for a bundled event transport class (merged name); only the members the app calls.
package x2;

public interface g_2 {
}
