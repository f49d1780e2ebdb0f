// Stand-in for a bundled event transport library class (merged name); only the members the app calls.
package metrics;

public class MetricsReport {
    public static final MetricsReport defaultValue = new MetricsReport();
}
