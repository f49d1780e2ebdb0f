// Stand-in for a bundled library class; only the members the app calls.
package util;

public class EventEncoder {
    public static Object encode(Object payload) { return payload; }
}
