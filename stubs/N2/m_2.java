// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package N2;

public class m_2 {
}
