/*
 * Static wrappers that build camera2 configuration objects and ContentInfo builders, and forward
 * single calls to AudioManager and ContentInfo.Builder. Apart from the empty noop, each method
 * only passes its arguments on to the framework, sometimes in a different order, and returns
 * whatever the framework returns.
 */
package app.bridge;

import android.content.ClipData;
import android.hardware.camera2.CameraExtensionSession;
import android.hardware.camera2.params.ExtensionSessionConfiguration;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import java.util.ArrayList;

public abstract class ApiCompat {
    public static ExtensionSessionConfiguration createExtensionSessionConfiguration(int extension, ArrayList outputs, E.f executor, CameraExtensionSession.StateCallback stateCallback) {
        return new ExtensionSessionConfiguration(extension, outputs, executor, stateCallback);
    }

    /**
     * The framework constructor takes the stream info list first and the format second, so the two
     * parameters are passed on in swapped order.
     */
    public static InputConfiguration createInputConfiguration(int format, ArrayList streamInfos) {
        return new InputConfiguration(streamInfos, format);
    }

    /**
     * Parameters arrive as width, camera id, height, while the framework constructor takes width,
     * height, camera id.
     */
    public static MultiResolutionStreamInfo createMultiResolutionStreamInfo(int width, String physicalCameraId, int height) {
        return new MultiResolutionStreamInfo(width, height, physicalCameraId);
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public static void noop() {
    }

    public static void setCommunicationDevice(AudioManager audioManager, AudioDeviceInfo audioDeviceInfo) {
        audioManager.setCommunicationDevice(audioDeviceInfo);
    }

    /**
     * This setter and the two below change the given builder in place and return nothing, so
     * callers keep working with their own builder reference.
     */
    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
