/*
 * Drives the camera, flash and camera_lens_mapping channels end to end through Dart. Each test
 * declares its cameras first, starts the activity, and then checks channel replies and the shadow
 * CameraManager's torch state.
 */
package com.taldario.imdiagnostic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** camera, flash and camera_lens_mapping on cameras the test gives the device. */
@RunWith(RobolectricTestRunner.class)
public class CameraChannelsTest {
    private static final int FRONT = CameraCharacteristics.LENS_FACING_FRONT;
    private static final int BACK = CameraCharacteristics.LENS_FACING_BACK;

    private static CameraManager cameras() {
        return (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
    }

    @Test
    public void lensMetricsWidestFirst() {
        Dart dart = new Dart();
        Dart.camera("0", BACK, true, 4f, 6f, 4.5f);
        // Focal length 0 makes Dart.camera skip focal length and sensor size, so getLensMetrics
        // leaves camera 1 out and two entries remain.
        Dart.camera("1", FRONT, false, 0f, 0f, 0f);
        Dart.camera("2", BACK, false, 2f, 6f, 4.5f);
        dart.start();
        List<?> metrics = (List<?>) dart.call("camera", "getLensMetrics", null).value;
        assertEquals(2, metrics.size());
        Map<?, ?> wide = (Map<?, ?>) metrics.get(0);
        Map<?, ?> main = (Map<?, ?>) metrics.get(1);
        assertEquals("2", wide.get("cameraId"));
        // The expected angles equal 2·atan(sensorWidth / (2·focalLength)) in degrees: 2·atan(6/4)
        // = 112.62 for camera 2 and 2·atan(6/8) = 73.74 for camera 0, so the 2 mm lens comes
        // first.
        assertEquals(112.62, ((Number) wide.get("fieldOfView")).doubleValue(), 0.01);
        assertEquals("0", main.get("cameraId"));
        assertEquals(73.74, ((Number) main.get("fieldOfView")).doubleValue(), 0.01);
        assertEquals(4.0, ((Number) main.get("focalLength")).doubleValue(), 1e-6);
        assertEquals(6.0, ((Number) main.get("sensorWidth")).doubleValue(), 1e-6);
    }

    @Test
    public void torchOnTheBackCameraAndOffOnDestroy() {
        Dart dart = new Dart();
        // The front camera is added first and has no flash, so the back camera "0" is the only one
        // with a flash.
        Dart.camera("1", FRONT, false, 0f, 0f, 0f);
        Dart.camera("0", BACK, true, 0f, 0f, 0f);
        dart.start();
        assertEquals(true, dart.call("flash", "isAvailable", null).value);
        assertEquals(true, dart.call("flash", "turnOn", null).value);
        assertTrue(shadowOf(cameras()).getTorchMode("0"));
        assertEquals(true, dart.call("flash", "turnOff", null).value);
        assertFalse(shadowOf(cameras()).getTorchMode("0"));
        dart.call("flash", "turnOn", null);
        // The torch is left on here, and destroy must switch it off through
        // MainActivity.onDestroy.
        dart.destroy();
        assertFalse(shadowOf(cameras()).getTorchMode("0"));
    }

    @Test
    public void noFlashCamera() {
        Dart dart = new Dart();
        Dart.camera("1", FRONT, false, 0f, 0f, 0f);
        dart.start();
        assertEquals(false, dart.call("flash", "isAvailable", null).value);
        // No camera reports a flash, so turnOn fails with FLASH_NOT_AVAILABLE instead of touching
        // any torch.
        assertEquals("FLASH_NOT_AVAILABLE", dart.call("flash", "turnOn", null).code);
    }

    @Test
    public void lensMappingNumbersFrontAndBackCamerasAndCaches() {
        Dart dart = new Dart();
        Dart.camera("0", BACK, null, 0f, 0f, 0f);
        Dart.camera("1", FRONT, null, 0f, 0f, 0f);
        // The external camera is absent from the expected mapping, which has only the back and
        // front entries.
        Dart.camera("5", CameraCharacteristics.LENS_FACING_EXTERNAL, null, 0f, 0f, 0f);
        dart.start();
        Object mapping = dart.call("camera_lens_mapping", "getFlutterCameraMapping", null).value;
        assertEquals(List.of(Map.of("flutterName", "Camera 0", "lensFacing", "back", "camera2Id", "0"),
                Map.of("flutterName", "Camera 1", "lensFacing", "front", "camera2Id", "1")), mapping);
        // assertSame demands the identical list object on the second call, so the mapping is
        // expected to be computed once and reused.
        assertSame(mapping, dart.call("camera_lens_mapping", "getFlutterCameraMapping", null).value);
        dart.destroy();
        // Destroying the activity is expected to shut down the mapping handler's executor.
        assertTrue(dart.activity.cameraLensMappingHandler.executor.isShutdown());
    }

    @Test
    public void lensMappingWithoutCameras() {
        Dart dart = new Dart().start();
        // With no cameras added, the mapping is expected to be an empty list rather than an error.
        assertEquals(List.of(), dart.call("camera_lens_mapping", "getFlutterCameraMapping", null).value);
    }
}
