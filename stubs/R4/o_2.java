// Stand-in for Flutter's fragment activity (the host program): onCreate builds the engine and calls
// f(engine), as the real host's configureFlutterEngine. This stand-in holds no Flutter fragment, so
// E and the tag lookup find none.
package R4;

import android.app.Activity;
import android.os.Bundle;

public class o_2 extends Activity {
    /** Looks fragments up by tag. */
    public static final class Fragments {
        public n_2 E(String tag) {
            return null;
        }
    }

    public n_2 E;
    public S4.c_2 engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new S4.c_2();
        f(engine);
    }

    public Fragments q() {
        return new Fragments();
    }

    public void f(S4.c_2 flutterEngine) {
    }
}
