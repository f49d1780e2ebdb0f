// Stand-in for a bundled library helper that wraps a caught throwable as a failed outcome.
package outcome;

public final class Failures {
    public static Object capture(Throwable throwable) {
        return throwable;
    }
}
