// Stand-in for the bundled camera library's camera2 interop (merged name); only the members the app calls.
package d3;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class W0_2 {
    /** The camera2 view of a camera info, or null when type is not the camera2 info. */
    public static Object a(Object info, KClass type) {
        if (JvmClassMappingKt.getJavaClass(type) == androidx.camera.camera2.interop.Camera2CameraInfo.class) {
            return new androidx.camera.camera2.interop.Camera2CameraInfo(((androidx.camera.core.CameraInfo) info).id);
        }
        return null;
    }
}
