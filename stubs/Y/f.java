// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package Y;

public class f {
    public Target a;
    public boolean j;

    public interface Target {
        void e(Object value);
    }
}
