// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package Q0;

import kotlin.jvm.functions.Function2;

public class d implements Function2<Object, Object, Object> {
    public d(Function2 transform, Object extra) {
    }

    @Override
    public Object invoke(Object a, Object b) {
        return null;
    }
}
