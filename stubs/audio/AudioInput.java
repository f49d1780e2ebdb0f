// Stand-in for a bundled recording library class; only the members the app calls.
package audio;

public class AudioInput {
    public boolean silenced;
    public InputState state;

    public void applyState() {
    }
}
