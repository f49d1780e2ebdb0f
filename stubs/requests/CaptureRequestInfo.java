// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package requests;

public class CaptureRequestInfo {
    public int requestId;
}
