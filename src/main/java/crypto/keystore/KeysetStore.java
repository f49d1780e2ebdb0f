/*
 * Builds a keyset holder from a builder object, reading its context, keyset name and preference
 * file name and keeping its KeysetManager as given.
 */
package crypto.keystore;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.crypto.tink.KeysetManager;

public final class KeysetStore {
    public static final Object PREF_LOCK = new Object();
    public final KeysetManager keyset;

    public KeysetStore(A1.g_2 keysetBuilder) {
        Context context = (Context) keysetBuilder.j;
        String keysetName = (String) keysetBuilder.i_2;
        String prefFileName = (String) keysetBuilder.k;
        // A null keyset name is rejected before any preferences are opened.
        if (keysetName == null) {
            throw new IllegalArgumentException("keysetName cannot be null");
        }
        Context applicationContext = context.getApplicationContext();
        // A null file name means the default shared preferences; otherwise the named file opens
        // with mode 0, which is private.
        SharedPreferences.Editor edit = (prefFileName == null ? PreferenceManager.getDefaultSharedPreferences(applicationContext) : applicationContext.getSharedPreferences(prefFileName, 0)).edit();
        this.keyset = (KeysetManager) keysetBuilder.o;
    }
}
