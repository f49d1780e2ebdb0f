// Stand-in for a bundled web view library class (merged name); only the members the app calls.
package n5;

public class C_2 {
    public C_2(Object callback, int kind) {}
}
