// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package S;

public class h_2 {
}
