// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package N0;

import kotlin.jvm.functions.Function2;

public interface h_2 {
    Object g(Function2<Object, Object, Object> transform, x5.g_2 continuation);

    T5.g_2 getData();
}
