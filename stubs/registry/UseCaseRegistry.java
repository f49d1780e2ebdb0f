// Stand-in for a bundled camera library class; only the members the app calls.
package registry;

public class UseCaseRegistry {
    public final Object lock = new Object();
    public Object entries;
}
