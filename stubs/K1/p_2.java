// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package K1;

public class p_2 {
}
