// Stand-in for a bundled event transport library class (merged name); only the members the app calls.
package common;

import java.util.List;

public class ReportBuilder {
    public Object window;
    public List<Object> sources;
    public Object globalStats;
    public String namespace;
}
