// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package Z;

public class e_2 {
    public Target a;
    public boolean f;

    public interface Target {
        void e(Object value);
    }
}
