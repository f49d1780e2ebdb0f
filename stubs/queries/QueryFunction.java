// Stand-in for a bundled event transport library class (merged name); only the members the app calls.
package queries;

public class QueryFunction {
    public QueryFunction(int kind) {
    }
}
