// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package c3;

public class r4_2 {
    public static Object c(Object value) {
        return null;
    }
}
