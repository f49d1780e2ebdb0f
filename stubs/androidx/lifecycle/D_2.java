// Stand-in for a bundled fragment library class (merged name); only the members the app calls.
package androidx.lifecycle;

public class D_2 {
}
