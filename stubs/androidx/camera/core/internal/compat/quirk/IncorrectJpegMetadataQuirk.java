// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package androidx.camera.core.internal.compat.quirk;

public class IncorrectJpegMetadataQuirk {
}
