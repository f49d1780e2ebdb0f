// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package P2;

public class d {
    public Object p() {
        return null;
    }
}
