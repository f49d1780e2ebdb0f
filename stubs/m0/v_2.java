// Stand-in for a bundled recording library class (merged name); only the members the app calls.
package m0;

import java.util.Map;

public class v_2 {
    public Map h;
    public h0.c_2 i;
}
