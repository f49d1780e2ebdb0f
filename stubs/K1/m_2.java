// Stand-in for a bundled third-party library class (merged name); only the members the app calls.
package K1;

public class m_2 {
    public m_2(p_2 plugin, c5.h_2 channel) {
    }
}
