// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package U0;

import java.io.IOException;
import java.io.InputStream;

public class g_2 {
    public g_2(InputStream stream) throws IOException {
    }
}
