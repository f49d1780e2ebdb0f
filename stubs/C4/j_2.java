// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package C4;

public class j_2 {
    public Object j;
    public Object k;
}
