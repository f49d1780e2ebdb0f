// Stand-in for a bundled event transport library class (merged name); only the members the app calls.
package components;

public interface Factory {
    Object create(Container container);
}
