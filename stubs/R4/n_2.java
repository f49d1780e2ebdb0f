// Stand-in for Flutter's fragment; e0 is its delegate, whose g tells that it registers plugins.
package R4;

public class n_2 {
    public static final class Delegate {
        public boolean g;
    }

    public final Delegate e0 = new Delegate();
}
