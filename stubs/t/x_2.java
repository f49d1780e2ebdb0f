// Stand-in for a bundled camera library class (merged name); only the members the app calls.
package t;

public class x_2 {
}
