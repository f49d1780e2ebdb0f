// Stand-in for the bundled camera library's provider entry point (merged name); only the members the app calls.
package c3;

import android.content.Context;

import java.util.concurrent.Executor;

public final class K5_2 {
    /** The camera provider's future: the provider is ready at once, so listeners run on their executor right away. */
    public static T.d a(Context context) {
        e0.j_2 provider = new e0.j_2(context);
        return new T.d() {
            public void e(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            public Object get() {
                return provider;
            }
        };
    }
}
