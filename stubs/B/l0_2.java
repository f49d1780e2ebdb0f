// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package B;

public class l0_2 {
}
