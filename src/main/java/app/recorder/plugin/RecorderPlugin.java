/*
 * Holds recorder plugin state in loosely typed fields whose meaning depends on the constructor
 * used. The messenger constructor wires an event-stream bridge and keeps a context. The config
 * constructor sets up recording and paused flags, a start semaphore and a single-thread executor.
 * Several methods cast fields back to the types that one setup stored. A session runs through
 * startRecording, which sets the flags and signals waiters, then stopRecording, which frees the
 * session and encoder and always reports finish to the event sink.
 */
package app.recorder.plugin;

import android.app.Activity;
import android.content.Context;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

import bridge.EventStreamHandler;

import config.BaseEncoderConfig;

import encoding.EncoderHandle;
import events.EventSink;
import files.FileUtils;
import flags.BooleanFlag;
import formats.AacConfig;
import formats.PcmConfig;
import formats.WavConfig;
import formats.WavLikeConfig;
import messaging.MessageHandler;
import messaging.Messenger;
import recording.RecordConfig;
import recording.RecordState;
import recording.RecorderSession;

import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RecorderPlugin {
  // Either the Messenger or the RecordConfig, depending on the constructor used.
  public final Object messenger;
  // Either an EventStreamRelay or the EventSink, depending on the constructor used.
  public final Object callbacks;

  // The recording flag, or the activity lifecycle in the messenger-based setup.
  public final Object isRecording;
  // The RecorderSession, or the lazily created RegistrarHandler.
  public Object recorder;
  // The EncoderHandle, or a BooleanFlag in the messenger-based setup.
  public Object encoderHandle;

  // Used to signal that recording has started.
  public Object semaphore;

  /**
   * Holds the single-thread executor from the config constructor, so its tasks run one at a time
   * in submission order.
   */
  public Object executor;

  /**
   * When true, stopRecording deletes the configured output path after freeing the session and
   * encoder.
   */
  public boolean deleteFileOnStop;

  // The Context, or the paused flag in the recording setup.
  public Object context;

  public RecorderPlugin(Messenger messenger, Context context, io.flutter.embedding.engine.renderer.l_2 activityLifecycle) {
    this.messenger = messenger;
    MessengerBinding binding = new MessengerBinding(messenger);
    EventStreamHandler streamHandler = new EventStreamHandler(binding, 3);
    this.callbacks = new EventStreamRelay(streamHandler);
    // The flag starts false and sits in the encoderHandle slot in this setup.
    BooleanFlag flag = new BooleanFlag();
    flag.value = false;
    this.encoderHandle = flag;
    this.context = context;
    this.isRecording = activityLifecycle;
  }

  public RecorderPlugin(RecordConfig messenger, EventSink callbacks) {
    this.messenger = messenger;
    this.callbacks = callbacks;
    this.isRecording = new AtomicBoolean(false);
    this.context = new AtomicBoolean(false);

    // Starts with zero permits, so a thread that acquires blocks until startRecording releases
    // one.
    this.semaphore = new Semaphore(0);
    this.executor = Executors.newSingleThreadExecutor();
  }

  /**
   * Builds the handler on the first call and caches it in recorder, so later calls return that
   * same instance.
   */
  public MessageHandler getHandler() {
    if (recorder == null) {
      recorder = new RegistrarHandler(this);
    }
    return (RegistrarHandler) recorder;
  }

  public Display getDisplay() {
    var activity = context instanceof Activity ? (Activity) context : null;
    if (activity != null && !activity.isDestroyed()) {
      // Activity.getDisplay exists from API 30 (R); older devices fall back to the WindowManager
      // default display.
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        return activity.getDisplay();
      } else {
        var wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
      }
    }
    // Reached when the context is not an Activity or the activity is already destroyed.
    return null;
  }

  public androidx.lifecycle.u_2 getLifecycle() {
    // A context that already is the lifecycle type is returned as is, an Activity is wrapped in an
    // adapter, and anything else gives null.
    if (context instanceof androidx.lifecycle.u_2) return (androidx.lifecycle.u_2) context;
    if (context instanceof Activity) return new ActivityLifecycleAdapter((Activity) context);
    return null;
  }

  /**
   * Each factory builds a new handler bound to this plugin on every call; nothing is cached.
   */
  public RecorderStreamHandler createPcmStream() {
    return new RecorderStreamHandler(this);
  }

  public RecorderEventHandler createEventHandler() {
    return new RecorderEventHandler(this);
  }

  public RecorderStreamHandler createWavStream() {
    return new RecorderStreamHandler(this);
  }

  public RecorderEventHandler createOpusEventHandler() {
    return new RecorderEventHandler(this);
  }

  public RecorderStreamHandler createFlacStream() {
    return new RecorderStreamHandler(this);
  }

  public RecorderStreamHandler createAmrStream() {
    return new RecorderStreamHandler(this);
  }

  public RecorderEventHandler createAmrEventHandler() {
    return new RecorderEventHandler(this);
  }

  public RecorderStreamHandler createAacStream() {
    return new RecorderStreamHandler(this);
  }

  public RecorderEventHandler createAacEventHandler() {
    return new RecorderEventHandler(this);
  }

  public RecorderStreamHandler createOpusStream() {
    return new RecorderStreamHandler(this);
  }

  public RecorderEventHandler createFlacEventHandler() {
    return new RecorderEventHandler(this);
  }

  public boolean isRecording() {
    // True only when an encoder handle is present and the recording flag is set.
    return encoderHandle != null && ((AtomicBoolean) isRecording).get();
  }

  /**
   * Both flags are set before the permit is released, so a thread woken from acquire sees
   * recording on and not paused. The RECORD state is reported afterwards.
   */
  public void startRecording() {
    ((AtomicBoolean) isRecording).set(true);
    ((AtomicBoolean) context).set(false);
    ((Semaphore) semaphore).release();
    ((EventSink) callbacks).eventHandler.setState(RecordState.RECORD);
  }

  /**
   * runOnUiThread runs the task at once if already on the UI thread, while posting to the main
   * looper always queues it.
   */
  public void runOnMainThread(ApiErrorLogger r) {
    if (context instanceof Activity) {
      ((Activity) context).runOnUiThread(r);
    } else {
      new Handler(Looper.getMainLooper()).post(r);
    }
  }

  public BaseEncoderConfig createEncoder() {
    // The three AAC profiles get the same 44100 Hz, two-channel settings. AMR, FLAC and Opus share
    // WavLikeConfig with distinct integer arguments 0 to 3.
    return switch (((RecordConfig) messenger).encoder) {
      case AacLc -> {
        var aacConfig = new AacConfig();
        aacConfig.sampleRate = 44100;
        aacConfig.channelCount = 2;
        aacConfig.bitDepth = 2;
        yield aacConfig;
      }
      case AacEld -> {
        var aacConfig = new AacConfig();
        aacConfig.sampleRate = 44100;
        aacConfig.channelCount = 2;
        aacConfig.bitDepth = 2;
        yield aacConfig;
      }
      case AacHe -> {
        var aacConfig = new AacConfig();
        aacConfig.sampleRate = 44100;
        aacConfig.channelCount = 2;
        aacConfig.bitDepth = 2;
        yield aacConfig;
      }
      case AmrNb -> new WavLikeConfig(0);
      case AmrWb -> new WavLikeConfig(1);
      case Flac -> new WavLikeConfig(2);
      case Pcm16bits -> new PcmConfig();
      case Opus -> new WavLikeConfig(3);
      case Wav -> new WavConfig();
    };
  }

  public void stopRecording() {
    var sink = (EventSink) callbacks;
    try {
      if (recorder != null) {
        var audioRecord = ((RecorderSession) recorder).audioRecord;

        // Stop the audio recording if it's currently recording.
        try {
          // The session is stopped only while it reports recording. An IllegalStateException is
          // ignored so that release still runs.
          if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
          }
        } catch (IllegalStateException e) {
          // Do nothing.
        }
      }

      // Release all resources.
      if (recorder != null) ((RecorderSession) recorder).release();
      // Clearing recorder and encoderHandle makes a repeated call skip release and close, and
      // makes isRecording return false.
      recorder = null;

      if (encoderHandle != null) ((EncoderHandle) encoderHandle).close();
      encoderHandle = null;

      // Delete the file if needed.
      if (deleteFileOnStop) FileUtils.deleteFile(((RecordConfig) messenger).outputPath);
    } catch (Exception e) {
      // An exception from release, close or delete goes to the sink, and the steps after the
      // failing one are skipped.
      sink.onError(e);
    } finally {
      // Finish is always reported, after onError when a step failed.
      sink.onFinish();
    }
  }
}
