// Stand-in for a bundled library class; only the members the app calls.
package callbacks;

public class StateHolder {
    public Object target;
}
