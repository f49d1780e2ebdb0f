// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package R;

public class t_2 {
    public static Object a;
}
