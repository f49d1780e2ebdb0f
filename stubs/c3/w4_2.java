// Stand-in for a bundled emoji font class (merged name); only the members the app calls.
package c3;

public class w4_2 {
    public static R0.p_2 a(Object context) { return null; }
}
