// Stand-in for a bundled image loading library class (merged name); only the members the app calls.
package K1;

public interface E_2 {
    void e();
}
