// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package requests;

public class RequestError {
    public final int requestId;
    public final Object exception;

    public RequestError(int requestId, Object exception) {
        this.requestId = requestId;
        this.exception = exception;
    }
}
