// Stand-in for the camera library's camera provider; only the members the app calls.
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.camera.core.CameraInfo;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    public final Context context;

    public ProcessCameraProvider(Context context) {
        this.context = context;
    }

    /** The provider's future: the provider is ready at once, so listeners run on their executor right away. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(new ProcessCameraProvider(context));
    }

    /** One camera info per camera2 id, in the camera manager's order, with its LENS_FACING. */
    public List getAvailableCameraInfos() {
        ArrayList infos = new ArrayList();
        CameraManager manager = context.getSystemService(CameraManager.class);
        try {
            for (String id : manager.getCameraIdList()) {
                infos.add(new CameraInfo(id, manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)));
            }
        } catch (android.hardware.camera2.CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        return infos;
    }
}
