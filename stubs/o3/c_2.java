// Stand-in for a bundled event transport class (merged name); only the members the app calls.
package o3;

public interface c_2 {
    void a(Exception error);
}
