// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package m0;

public class z_2 {
}
