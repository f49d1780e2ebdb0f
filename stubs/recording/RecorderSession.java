// Stand-in for a bundled recording library class; only the members the app calls.
package recording;

import android.media.AudioRecord;

public class RecorderSession {
    public AudioRecord audioRecord;

    public void release() {
    }
}
