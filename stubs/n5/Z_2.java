// Stand-in for a bundled web view library class (merged name); only the members the app calls.
package n5;

public class Z_2 {
    public n5.l_2 a;
}
