// Stand-in for a bundled camera library class; only the members the app calls.
package pipeline;

public class CameraCoordinator {
    public registry.UseCaseRegistry registry;
}
