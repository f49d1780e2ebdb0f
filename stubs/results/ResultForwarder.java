// Stand-in for a bundled library class; only the members the app calls.
package results;

import java.util.function.Consumer;

public class ResultForwarder {
    public Consumer sink;
}
