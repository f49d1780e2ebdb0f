/*
 * Names the two player modes, MEDIA_PLAYER and LOW_LATENCY, and caches their entries list.
 */
package audio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerMode {
    MEDIA_PLAYER,
    LOW_LATENCY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    PlayerMode() {
    }
}
