// Stand-in for a bundled library class (merged name); only the members the app calls.
package l4;

public class j_2 {
    public io.flutter.plugin.common.MethodChannel j;

    public void C(Object level, String message) {}
}
