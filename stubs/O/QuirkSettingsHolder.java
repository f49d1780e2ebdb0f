// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package O;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class QuirkSettingsHolder {
    public static final QuirkSettingsHolder c = new QuirkSettingsHolder();
    public final QuirkSettingsHolder a = this;

    public Future<Object> e() { return CompletableFuture.completedFuture(new QuirkSettings()); }
}
