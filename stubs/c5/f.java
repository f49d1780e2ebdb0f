// Stand-in for a bundled messaging class (merged name); only the members the app calls.
package c5;

public interface f {
}
