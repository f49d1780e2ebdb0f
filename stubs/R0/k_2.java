// Stand-in for a bundled emoji font class (merged name); only the members the app calls.
package R0;

public class k_2 {
    public k_2(Object callback, Object executor) {}
}
