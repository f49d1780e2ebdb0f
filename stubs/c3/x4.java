// Stand-in for a bundled emoji font class (merged name); only the members the app calls.
package c3;

public class x4 {
    public void a(Throwable t) {}
}
