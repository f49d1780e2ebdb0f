/*
 * Names three release modes, RELEASE, LOOP and STOP, and caches their entries list.
 */
package audio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReleaseMode {
    RELEASE,
    LOOP,
    STOP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ReleaseMode() {
    }
}
