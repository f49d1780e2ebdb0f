// Stand-in for a bundled coroutine library class; only the members the app calls.
package lang;

public class ObjectSlot {
    public Object value;
}
