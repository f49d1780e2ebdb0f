// Stand-in for a bundled recording library class; only the members the app calls.
package video;

public class RecordingController {
    public boolean audioSilenced;

    public void updateAudioState(boolean notify) {
    }
}
