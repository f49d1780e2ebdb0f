// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package C;

public class U1 {
}
