// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package O;

public class G0_2 {
}
