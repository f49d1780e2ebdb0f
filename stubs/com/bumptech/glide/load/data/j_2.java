// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class j_2 implements e_2 {
    public j_2(AssetManager manager, String path, int kind) {
    }
}
