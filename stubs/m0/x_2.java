// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package m0;

public class x_2 implements Runnable {
    public x_2(Object callback, int kind) {}

    public void run() {}
}
