// Stand-in for a bundled camera library class; only the members the app calls.
package processing;

public class RequestCallbacks {
    public Object requestId;
    public CaptureRequestState requestState;
}
