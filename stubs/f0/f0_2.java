// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package f0;

public class f0_2 {
}
