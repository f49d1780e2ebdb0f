// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package v;

import O.G0;
import p0.ProfileSource;
import t.CharacteristicsHolder;

public class a {
    public CharacteristicsHolder.Characteristics a;
    public ProfileSource b;

    public G0 a() { return null; }
}
