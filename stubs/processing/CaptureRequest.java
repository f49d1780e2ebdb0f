// Stand-in for a bundled camera library class; only the members the app calls.
package processing;

import java.util.concurrent.Executor;

public class CaptureRequest {
    public Executor callbackExecutor;
    public channel.Holder callback;
}
