// Stand-in for the bundled camera library's camera2 interop (merged name); only the members the app calls.
package d3;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class W0_2 {
    /** The camera2 view of a camera info, or null when type is not the camera2 info. */
    public static Object a(Object info, KClass type) {
        if (JvmClassMappingKt.getJavaClass(type) == A.b_2.class) {
            return new A.b_2(((O.G_2) info).id);
        }
        return null;
    }
}
