// Stand-in for a bundled web view library class (merged name); only the members the app calls.
package h5;

public class x_2 {
    public boolean d(Object instance) { return false; }
}
