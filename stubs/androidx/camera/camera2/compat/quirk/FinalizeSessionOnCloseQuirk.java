// Stand-in for a bundled camera library quirk; only the members the app calls.
package androidx.camera.camera2.compat.quirk;

public class FinalizeSessionOnCloseQuirk {
}
