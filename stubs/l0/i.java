// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package l0;

public class i {
    public Object a;
    public O.j_2 b;
}
