// Stand-in for the bundled camera library's camera provider (merged name); only the members the app calls.
package e0;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.ArrayList;

public final class j_2 {
    public static final j_2 b = new j_2(null);
    public final Context context;

    public j_2(Context context) {
        this.context = context;
    }

    /** One camera info per camera2 id, in the camera manager's order, with its LENS_FACING. */
    public ArrayList b() {
        ArrayList infos = new ArrayList();
        CameraManager manager = context.getSystemService(CameraManager.class);
        try {
            for (String id : manager.getCameraIdList()) {
                infos.add(new O.G_2(id, manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)));
            }
        } catch (android.hardware.camera2.CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        return infos;
    }
}
