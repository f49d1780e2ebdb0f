// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package f1;

public class d {
}
