// Stand-in for a bundled web view library class (merged name); only the members the app calls.
package n5;

public class l_2 {
    public A4.A_2 a;
}
