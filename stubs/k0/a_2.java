// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package k0;

public class a_2 {
    public static final a_2 a = new a_2();

    public Object b(Class quirk) { return null; }
}
