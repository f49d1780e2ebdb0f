// Stand-in for the bundled lifecycle library's Lifecycle (merged name).
package androidx.lifecycle;

public interface u_2 {
}
