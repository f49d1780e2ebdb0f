// Stand-in for a bundled web view library class (merged name); only the members the app calls.
package A4;

public class A_2 {
    public Object i_2;
    public Object j;

    public c5.m_2 l() { return null; }
}
