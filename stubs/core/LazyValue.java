// Stand-in for a bundled library's lazy holder (merged name); only the members the app calls.
package core;

public interface LazyValue {
    boolean isInitialized();

    Object getValue();
}
