// Stand-in for a bundled coroutine library class; only the members the app calls.
package async;

public interface TaskScope {
}
