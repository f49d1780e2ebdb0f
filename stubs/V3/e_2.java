// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package V3;

public class e_2 {
}
