// Stand-in for a bundled recording library class; only the members the app calls.
package app.recorder.plugin;

public class ActivityLifecycleAdapter implements androidx.lifecycle.u_2 {
    public ActivityLifecycleAdapter(android.app.Activity activity) {
    }
}
