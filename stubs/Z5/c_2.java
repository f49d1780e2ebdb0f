// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package Z5;

public class c_2 {
}
