// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package surfaces;

public class SurfaceOutput {
    public futures.CompletionHandle closeCompleter;
}
