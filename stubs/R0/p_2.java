// Stand-in for a bundled emoji font class (merged name); only the members the app calls.
package R0;

public class p_2 {
    public R0.o_2 a;
}
