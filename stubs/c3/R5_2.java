// Stand-in for a bundled messaging library class (merged name); only the members the app calls.
package c3;

import android.content.Context;
import android.content.SharedPreferences;

public class R5_2 {
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("messaging", Context.MODE_PRIVATE);
    }
}
