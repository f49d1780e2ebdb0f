// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package D;

public class ExecutorProvider {
    public Object provide() { return null; }
}
