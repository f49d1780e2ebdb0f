// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package O;

public class QuirkSettings {
    public boolean a(Class<?> quirk, boolean enabledOnDevice) { return enabledOnDevice; }
}
