// Stand-in for a bundled camera library quirk; only the members the app calls.
package androidx.camera.camera2.compat.quirk;

import p0.ProfileSource;

public class CamcorderProfileResolutionQuirk {
    public final ProfileSource a;

    public CamcorderProfileResolutionQuirk(ProfileSource map) { a = map; }
}
