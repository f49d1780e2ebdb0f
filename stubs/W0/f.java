// Stand-in for a bundled fragment library class (merged name); only the members the app calls.
package W0;

public class f {
    public W0.e0_2 c;
}
