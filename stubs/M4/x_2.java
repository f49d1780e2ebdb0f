// Stand-in for a bundled barcode scanning library exception (merged name).
package M4;

public class x_2 extends Exception {
}
