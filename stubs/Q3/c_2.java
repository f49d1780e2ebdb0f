// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package Q3;

public class c_2 {
    public Object i(Object collector, Object continuation) {
        return null;
    }
}
