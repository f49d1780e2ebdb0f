/*
 * Holds one boolean and applies it, when run, to one of three targets chosen by kind: the activity
 * window flag (kind 0), a recorder's audio-silenced state (kind 1), or an audio input's silenced
 * field (any other kind). The constructors only store their arguments, so the payload's class must
 * match the kind, because run casts it without checking.
 */
package app.bridge;

import util.CameraLensFlags;

// Applies a boolean state on a deferred thread; kind selects the target.
public final class DeferredStateRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public DeferredStateRunnable(Object obj, boolean flag, int kind) {
        this.kind = kind;
        this.payload = obj;
        this.flag = flag;
    }

    /**
     * Shorthand for kind 0, where the payload is the handler whose activity window is changed.
     */
    public DeferredStateRunnable(boolean flag, PowerChannelHandler powerChannelHandler) {
        this.kind = 0;
        this.flag = flag;
        this.payload = powerChannelHandler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PowerChannelHandler plugin = (PowerChannelHandler) this.payload;
                // 128 keeps the screen on while set.
                if (this.flag) {
                    plugin.activity.getWindow().addFlags(128);
                    return;
                } else {
                    plugin.activity.getWindow().clearFlags(128);
                    return;
                }
            case 1:
                video.RecordingController recorder = (video.RecordingController) ((channel.Holder) this.payload).second;
                // Only a real change updates the recorder and reapplies audio; passing the current
                // value, for example true while already silenced, just logs a warning.
                if (recorder.audioSilenced != this.flag) {
                    recorder.audioSilenced = this.flag;
                    recorder.updateAudioState(true);
                    return;
                } else {
                    StringBuilder sb = new StringBuilder("Audio source silenced transitions to the same state ");
                    sb.append(this.flag);
                    CameraLensFlags.warn("Recorder", sb.toString());
                    return;
                }
            default:
                // Every kind other than 0 and 1 lands here. The field is always written, but
                // applyState runs only while the input is STARTED, so a non-started input just
                // keeps the stored value.
                audio.AudioInput audioInput = (audio.AudioInput) ((callbacks.StateHolder) this.payload).target;
                audioInput.silenced = this.flag;
                if (audioInput.state == audio.InputState.STARTED) {
                    audioInput.applyState();
                    return;
                }
                return;
        }
    }
}
