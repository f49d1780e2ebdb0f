package speaker;

import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;

import app.bridge.SineToneRunnable;

import com.taldario.imdiagnostic.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Plays test tones. It is also the player state SineToneRunnable reads: a tone plays only while
 * activeToken equals its token, so each new tone or stop supersedes the one before.
 */
public final class SpeakerTestHandler implements MethodChannel.MethodCallHandler {
    public final Object lock = new Object();
    // Guarded by lock.
    public int activeToken;
    public AudioTrack activeTrack;
    // The main thread's Handler; SineToneRunnable posts its reply there.
    public final Object handler;

    public SpeakerTestHandler(MainActivity activity) {
        this.handler = new Handler(activity.getMainLooper());
    }

    /** Supersedes the current tone, stops its track and returns the new token. */
    private int supersede() {
        AudioTrack track;
        int token;
        synchronized (lock) {
            token = ++activeToken;
            track = activeTrack;
            activeTrack = null;
        }
        if (track != null) {
            try {
                track.stop();
            } catch (Exception e) {
                // The tone's own thread may already have released it.
                Log.w("SpeakerTestHandler", "stop failed", e);
            }
        }
        return token;
    }

    public void dispose() {
        supersede();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "playTone":
                Number frequency = call.argument("frequency");
                Number duration = call.argument("duration");
                if (frequency == null || duration == null) {
                    result.error("INVALID_ARGUMENT", "frequency and duration are required", null);
                    return;
                }
                int token = supersede();
                new Thread(new SineToneRunnable(duration.doubleValue(), frequency.doubleValue(), this, token, result)).start();
                break;
            case "stop":
                supersede();
                result.success(true);
                break;
            default:
                result.notImplemented();
        }
    }
}
