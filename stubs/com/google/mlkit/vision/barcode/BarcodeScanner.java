// Stand-in for a bundled barcode scanning library class (merged name); only the members the app calls.
package com.google.mlkit.vision.barcode;

public interface BarcodeScanner {
    void close();
}
