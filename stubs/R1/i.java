// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package R1;

public interface i {
    int a(byte[] bs, int i1) throws h_2;

    short d() throws h_2;

    int e() throws h_2;

    long skip(long l);
}
