// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package j0;

public class a_2 {
    public static void h(Object record, Object executor, Object callback) {}

    public static void m(Object record, Object callback) {}
}
