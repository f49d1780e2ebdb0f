// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package H0;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    g_2 build();

    void f(Uri uri);

    void k(int flags);

    void setExtras(Bundle bundle);
}
