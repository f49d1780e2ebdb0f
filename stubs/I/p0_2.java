// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package I;

import java.nio.ByteBuffer;

public class p0_2 {
    public void close() {
    }

    public Plane[] c() {
        return new Plane[0];
    }

    public static class Plane {
        public ByteBuffer c() {
            return null;
        }
    }
}
