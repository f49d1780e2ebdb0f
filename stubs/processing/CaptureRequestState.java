// Stand-in for a bundled camera library class; only the members the app calls.
package processing;

import java.util.concurrent.Future;

public class CaptureRequestState {
    public boolean aborted;
    public CaptureRequest request;
    public Future captureFuture;

    public void markComplete() {}
}
