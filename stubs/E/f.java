// Stand-in for a bundled camera library executor (merged name).
package E;

import java.util.concurrent.Executor;

public interface f extends Executor {
}
