// Stand-in for a bundled list library class (merged name); only the members the app calls.
package h1;

import androidx.recyclerview.widget.RecyclerView;

public class g_2 {
    public boolean a;
    public int b, c;
    public RecyclerView d;
}
