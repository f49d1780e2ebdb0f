// Stand-in for a bundled messaging class (merged name); only the members the app calls.
package e4;

public class x_2 {
    public x_2(Object messenger, String name, Object codec, Object taskQueue) {}

    public void l(Object a, Object b) {}

    public void M(Object message, Object reply) {}
}
