// Stand-in for a bundled library class (merged name); only the members the app calls.
package M2;

public class o_2 {
    public int j;
    public boolean i_2;
    public Object h, k;
}
