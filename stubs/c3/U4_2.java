// Stand-in for the host's generated plugin registrant: the third-party plugins it would register
// are not part of this project, so it registers none.
package c3;

public final class U4_2 {
    public static void a(S4.c_2 flutterEngine) {
    }
}
