// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package O1;

import android.content.res.AssetManager;

public interface a_2 {
    com.bumptech.glide.load.data.e_2 j(AssetManager manager, String path);
}
