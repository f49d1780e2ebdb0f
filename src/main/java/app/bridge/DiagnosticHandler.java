/*
 * Answers two method channels from one class, chosen by kind: kind 0 checks and runs biometric
 * authentication, and every other kind lists camera lens metrics. Both read the activity kept in
 * primary. canAuthenticate is answered at once, but authenticate stays pending in secondary until
 * BiometricAuthCallback replies. The lens path builds the whole list first and sends it in one
 * success, or one CAMERA_ERROR.
 */
package app.bridge;

import android.hardware.biometrics.BiometricManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.SizeF;

import com.taldario.imdiagnostic.MainActivity;

import androidx.biometric.BiometricPrompt;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Kind 0 serves the biometric channel, the camera constructor (kind 1) serves lens metrics.
 * primary is the activity; secondary is the biometric call awaiting BiometricAuthCallback.
 */
public final class DiagnosticHandler implements MethodChannel.MethodCallHandler {
    public final int kind;
    public final Object primary;
    public Object secondary;

    /**
     * The one-argument form yields kind 1, which falls to the default branch, so it serves only
     * getLensMetrics.
     */
    public DiagnosticHandler(MainActivity activity) {
        this(activity, 1);
    }

    public DiagnosticHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.primary = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        MainActivity activity = (MainActivity) primary;
        switch (kind) {
            case 0:
                if ("canAuthenticate".equals(call.method)) {
                    BiometricManager manager = activity.getSystemService(BiometricManager.class);
                    // A missing BiometricManager counts as hardware unavailable, so the answer is
                    // false. From API 30 (R) the check asks about weak biometrics only, and
                    // earlier versions use the no-argument check. Only BIOMETRIC_SUCCESS gives
                    // true; any other status, such as no enrolled biometrics, gives false.
                    int status = manager == null ? BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
                            : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                            : manager.canAuthenticate();
                    result.success(status == BiometricManager.BIOMETRIC_SUCCESS);
                } else if ("authenticate".equals(call.method)) {
                    String label = call.argument("type");
                    if (label == null) {
                        // A missing type is answered at once with no prompt shown, so secondary
                        // keeps its previous value.
                        result.error("INVALID_ARGUMENT", "type is required", null);
                        return;
                    }
                    // The reply comes from the callback, once the person acts on the prompt.
                    secondary = result;
                    new BiometricPrompt(activity, new BiometricAuthCallback(label, this)).authenticate("Biometric test: " + label);
                } else {
                    result.notImplemented();
                }
                break;
            default:
                if (!"getLensMetrics".equals(call.method)) {
                    result.notImplemented();
                    return;
                }
                try {
                    CameraManager manager = (CameraManager) new CameraProvider(this, 0).invoke();
                    List<LensMetrics> lenses = new ArrayList<>();
                    for (String id : manager.getCameraIdList()) {
                        CameraCharacteristics chars = manager.getCameraCharacteristics(id);
                        float[] focal = chars.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                        SizeF size = chars.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                        // Cameras without a focal length or sensor size are left out.
                        if (focal != null && focal.length > 0 && size != null) {
                            // Only the first listed focal length is kept, and the sizes are the
                            // sensor's reported physical width and height.
                            lenses.add(new LensMetrics(id, focal[0], size.getWidth(), size.getHeight()));
                        }
                    }
                    lenses.sort(new OrderComparator(0));
                    List<Map<String, Object>> reply = new ArrayList<>();
                    for (LensMetrics lens : lenses) {
                        // LinkedHashMap keeps the keys in this order, and the floats are widened
                        // to double for the channel.
                        Map<String, Object> map = new LinkedHashMap<>();
                        map.put("cameraId", lens.cameraId);
                        map.put("focalLength", (double) lens.focalLength);
                        map.put("sensorWidth", (double) lens.sensorWidth);
                        map.put("sensorHeight", (double) lens.sensorHeight);
                        map.put("fieldOfView", lens.fieldOfView());
                        reply.add(map);
                    }
                    result.success(reply);
                } catch (Exception e) {
                    // Any failure, for example from getCameraIdList or getCameraCharacteristics,
                    // replaces the whole reply with one CAMERA_ERROR, and no partial list is sent.
                    result.error("CAMERA_ERROR", e.getMessage(), null);
                }
        }
    }
}
