/*
 * Switches the torch of one chosen camera on and off for Dart and reports whether any camera has a
 * flash. The camera is found by scanning all ids and is cached once found. Each of the three
 * methods looks it up first, so a device without a flash answers isAvailable with false and the
 * two switches with FLASH_NOT_AVAILABLE.
 */
package flash;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.taldario.imdiagnostic.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Torch on the camera with a flash, a back-facing one if there is one. MainActivity.onDestroy
 * turns it off through torchOn, torchCameraId and cameraManager.
 */
public final class FlashHandler implements MethodChannel.MethodCallHandler {
    public final CameraManager cameraManager;
    // Set by the first lookup that finds a flash.
    public String torchCameraId;
    /**
     * Updated only after setTorchMode succeeds, so it matches the last switch that worked.
     */
    public boolean torchOn;

    public FlashHandler(MainActivity activity) {
        this.cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
    }

    /** The torch camera, or null when no camera has a flash. */
    private String findTorchCamera() throws Exception {
        if (torchCameraId != null) {
            return torchCameraId;
        }
        String found = null;
        for (String id : cameraManager.getCameraIdList()) {
            CameraCharacteristics chars = cameraManager.getCameraCharacteristics(id);
            // A null FLASH_INFO_AVAILABLE counts as no flash.
            if (!Boolean.TRUE.equals(chars.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                continue;
            }
            Integer facing = chars.get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                found = id;
                break;
            }
            // The first flash camera is held as a fallback, and a later back-facing one replaces
            // it. For example, ids "1" (front, with flash) then "0" (back, with flash) give "0".
            if (found == null) {
                found = id;
            }
        }
        // A null result is stored too, which leaves the cache empty, so a later call scans again.
        torchCameraId = found;
        return found;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        boolean on = "turnOn".equals(method);
        if (!on && !"turnOff".equals(method) && !"isAvailable".equals(method)) {
            result.notImplemented();
            return;
        }
        try {
            String id = findTorchCamera();
            if ("isAvailable".equals(method)) {
                result.success(id != null);
            } else if (id == null) {
                result.error("FLASH_NOT_AVAILABLE", "No camera with a flash", null);
            } else {
                cameraManager.setTorchMode(id, on);
                torchOn = on;
                result.success(true);
            }
        } catch (Exception e) {
            result.error("FLASH_ERROR", e.getMessage(), null);
        }
    }
}
