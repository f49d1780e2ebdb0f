// Stand-in for a bundled camera library future (merged name); only the members the app calls.
package T;

public interface b_2 {
    Object get() throws Exception;
}
