// Stand-in for a bundled emoji font class (merged name); only the members the app calls.
package A0;

public class c_2 {
    public Object i;
}
