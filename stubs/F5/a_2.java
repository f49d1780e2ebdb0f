// Stand-in for a bundled library function type (merged name); only the members the app calls.
package F5;

public interface a_2 {
    Object a();
}
