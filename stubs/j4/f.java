// Stand-in for a bundled library class (merged name); only the members the app calls.
package j4;

public class f {
    public io.flutter.plugin.common.MethodChannel j;
}
