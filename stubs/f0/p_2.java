// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package f0;

public class p_2 {
    public f0.f0_2 a;
}
