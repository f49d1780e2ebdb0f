// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package R2;

public class a_2 {
}
