// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package w;

import java.util.concurrent.Future;

public class FutureHolder {
    public Future<Object> future;
}
