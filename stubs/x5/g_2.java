// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package x5;

public class g_2 {
}
