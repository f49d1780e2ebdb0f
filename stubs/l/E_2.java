// Stand-in for a bundled web view library class (merged name); only the members the app calls.
package l;

public class E_2 {
    public static void r(String code, String message, String details) {}
}
