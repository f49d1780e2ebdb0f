// Stand-in for a bundled barcode scanning library exception (merged name).
package M4;

public class e_2 extends Exception {
}
