// Stand-in for a bundled library class (merged name); only the members the app calls.
package i5;

public class c_2 implements Runnable {
    public c_2(Object a, int kind, Object b) {}

    public void run() {}
}
