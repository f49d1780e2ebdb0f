// Stand-in for a bundled coroutine library class; only the members the app calls.
package async;

public class Scopes {
    public static void cancel(TaskScope scope) {}
}
