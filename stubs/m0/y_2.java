// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package m0;

public class y_2 {
    public m0.A_2 l;
}
