// Stand-in for a bundled barcode scanning library class (merged name); only the members the app calls.
package com.google.mlkit.vision.barcode;

public class ZoomSuggestionOptions {
    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }
}
