// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package f0;

public class U_2 {
    public U_2(Object session, int kind) {}
}
