// Stand-in for a bundled event transport class (merged name); only the members the app calls.
package E2;

public interface c_2 {
}
