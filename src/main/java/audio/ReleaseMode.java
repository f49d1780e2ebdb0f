package audio;

import y5.a_2;
import y5.b_2;

/**
 * Declaration order fixes ordinal() and the order values() returns.
 */
public enum ReleaseMode {
    RELEASE,
    LOOP,
    STOP;

    private static final a_2 $ENTRIES = new b_2(values());

    ReleaseMode() {
    }
}
