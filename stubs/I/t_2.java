// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package I;

public interface t_2 {
    Object a();
}
