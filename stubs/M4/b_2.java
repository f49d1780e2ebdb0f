// Stand-in for a bundled barcode scanning library exception (merged name).
package M4;

public class b_2 extends Exception {
}
