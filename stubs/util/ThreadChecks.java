// Stand-in for a bundled camera library class; only the members the app calls.
package util;

public class ThreadChecks {
    public static void checkMainThread() {}
}
