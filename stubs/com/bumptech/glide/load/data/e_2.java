// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package com.bumptech.glide.load.data;

public interface e_2 {
}
