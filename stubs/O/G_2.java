// Stand-in for the bundled camera library's camera info (merged name); only the members the app calls.
package O;

public class G_2 {
    public final String id;
    /** camera2 LENS_FACING (0 front, 1 back, 2 external), null when unknown. */
    public final Integer lensFacing;

    public G_2(String id, Integer lensFacing) {
        this.id = id;
        this.lensFacing = lensFacing;
    }

    public String k() { return null; }

    public androidx.lifecycle.B_2 R() { return null; }
}
