// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package P5;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class d {
    public static AtomicReferenceFieldUpdater<d, Object> b;
}
