// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package T;

public interface c_2 {
    void b(Object o);

    void c(Throwable t);
}
