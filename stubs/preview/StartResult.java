// Stand-in for a bundled barcode scanning class; only the members the app calls.
package preview;

public class StartResult {
    public Object textureId, width, height, naturalDeviceOrientation, handlesCropAndRotation, sensorOrientation,
            currentTorchState, numberOfCameras, cameraDirection;
}
