// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package h0;

public class c_2 {
}
