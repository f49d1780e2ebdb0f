// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package t3;

public interface c_2 {
}
