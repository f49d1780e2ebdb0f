// Stand-in for a bundled camera library class; only the members the app calls.
package camera;

public class UseCaseObserver {
}
