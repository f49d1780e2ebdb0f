// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package O;

public class J0_2 extends I0_2 {
}
