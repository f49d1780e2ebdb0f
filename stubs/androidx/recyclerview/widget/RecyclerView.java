// Stand-in for the bundled list library's RecyclerView; only the members the app calls.
package androidx.recyclerview.widget;

public class RecyclerView {
}
