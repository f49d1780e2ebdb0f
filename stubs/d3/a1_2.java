// Stand-in for a bundled library helper (merged name): compares two values, nulls first.
package d3;

public final class a1_2 {
    public static int a(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
