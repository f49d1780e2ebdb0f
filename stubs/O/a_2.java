// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package O;

public class a_2 {
    public Listener b;

    public interface Listener {
        void onError(Throwable t);

        void a(java.util.List items);
    }
}
