/*
 * DispatchTask packs many small, unrelated jobs into one Runnable. Each constructor records a kind
 * code and up to three captured values, and run() switches on kind, casts those values back to the
 * types that branch expects, and performs the job. The jobs include decoding an audio file to
 * measure its loudness, scheduling a transport event, building a camera lens map, mapping NFC
 * exceptions to error codes, configuring a video encoder session, stopping an encoder, and
 * forwarding Flutter and WebView calls. An instance keeps no state of its own beyond these fields;
 * every side effect lands on the captured objects, and several branches hand results to a Handler,
 * executor or callback rather than returning them.
 */
package app.bridge;

import A4.A_2;

import B.l0_2;

import C.P1_2;

import I.Q0_2;

import O.I0_2;
import O.J0_2;
import O.a1_2;
import O.y0_2;

import W0.e0_2;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.nfc.FormatException;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import c3.X_2;
import c3.u4_2;
import c3.w4_2;
import c3.x4;

import d3.S0_2;

import f0.O_2;
import f0.U_2;
import f0.V_2;
import f0.f0_2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import n5.Z_2;

/*
 * Runnable whose behaviour is selected by {@code kind}; the three object fields
 * hold the values captured for that variant.
 */
public final class DispatchTask implements Runnable {
    /**
     * Values 0 to 27 each have their own case, and any other value takes the default branch. The
     * kind must agree with the types of first, second and third, otherwise the casts in run()
     * throw ClassCastException.
     */
    public final int kind;
    /**
     * The meaning of the three values changes with kind. For example, for kind 21 second is the
     * message and third the cause, while for kind 2 they are the context and the event.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    // The kind-2 schedule callback, told the outcome; null for the other kinds.
    public o3.c_2 callback;

    /**
     * Only this constructor sets callback, which the kind-2 branch reports success (null) or
     * failure to.
     */
    public DispatchTask(B2.b_2 scheduler, w2.i context, o3.c_2 callback, w2.h_2 event) {
        this.kind = 2;
        this.first = scheduler;
        this.second = context;
        this.third = event;
        this.callback = callback;
    }

    /**
     * Meant for kind 27 and the default branch, which both pass y.f.f(source) and the third value
     * to target.
     */
    public DispatchTask(O.p_2 target, y.f factory, l0_2 source, Object extra, int kind) {
        this.kind = kind;
        this.first = target;
        this.second = source;
        this.third = extra;
    }

    /**
     * For kind 8, run() hands value to owner.a.e and then completes completer with null, or with
     * the RuntimeException that e threw.
     */
    public DispatchTask(Y.f owner, I.G_2 value, s0.h_2 completer) {
        this.kind = 8;
        Map emptyMap = Collections.EMPTY_MAP;
        this.first = owner;
        this.second = value;
        this.third = completer;
    }

    /**
     * Kind 11 behaves the same as kind 8, but for a Z.e_2 owner.
     */
    public DispatchTask(Z.e_2 owner, I.G_2 value, s0.h_2 completer) {
        this.kind = 11;
        Map emptyMap = Collections.EMPTY_MAP;
        this.first = owner;
        this.second = value;
        this.third = completer;
    }

    /**
     * The caller chooses kind and must supply values of exactly the types that kind's branch casts
     * to.
     */
    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * For kind 21, run() wraps message and cause in a new m0.h_2 and passes it to callback.b.
     */
    public DispatchTask(m0.m_2 callback, int code, String message, Throwable cause) {
        this.kind = 21;
        this.first = callback;
        this.second = message;
        this.third = cause;
    }

    @Override
    public final void run() {
        // Arrow cases never fall through, so each kind runs only its own block.
        switch (this.kind) {
            case 0 -> {
                // providerFuture.get() blocks the running thread until the provider is ready. Any
                // exception, whether from get or from building the map, is logged and replaced by
                // an empty list, so a reply is still sent.
                CameraLensMappingHandler mapping = (CameraLensMappingHandler) this.first;
                java.util.concurrent.Future providerFuture = (java.util.concurrent.Future) this.second;
                io.flutter.plugin.common.MethodChannel.Result result = (io.flutter.plugin.common.MethodChannel.Result) this.third;
                Object lensMap;
                try {
                    Object provider = providerFuture.get();
                    lensMap = CameraLensMappingHandler.buildLensMapping((androidx.camera.lifecycle.ProcessCameraProvider) provider);
                } catch (Exception exception) {
                    Log.e("CameraLensMapping", "\u5efa\u7acb\u5c0d\u7167\u8868\u5931\u6557", exception);
                    lensMap = kotlin.collections.CollectionsKt.emptyList();
                }
                // The map, or the empty list after a failure, is stored in cachedResult first and
                // then delivered to result through mainHandler, so the reply arrives on that
                // handler's thread.
                mapping.cachedResult = lensMap;
                mapping.mainHandler.post(new ResultRunnable(result, lensMap, 0));
            }
            case 1 -> {
                // Decodes the first audio track of the file at path, measures its RMS and peak
                // levels in decibels, and posts the reply through the Handler held in the
                // MultiAdapter payload.
                String path = (String) this.first;
                Handler handler = (Handler) ((MultiAdapter) this.second).payload;
                io.flutter.plugin.common.MethodChannel.Result result = (io.flutter.plugin.common.MethodChannel.Result) this.third;
                MediaExtractor extractor = null;
                MediaCodec codec = null;
                try {
                    extractor = new MediaExtractor();
                    extractor.setDataSource(path);
                    int trackCount = extractor.getTrackCount();
                    int trackIndex = 0;
                    MediaFormat format;
                    // Find the first audio track.
                    while (true) {
                        // When no track matches, trackIndex becomes -1 and format null, which
                        // leads to the AudioTrackProbe reply further down.
                        if (trackIndex >= trackCount) {
                            format = null;
                            trackIndex = -1;
                            break;
                        }
                        format = extractor.getTrackFormat(trackIndex);
                        String mime = format.getString("mime");
                        // The prefix test is case-sensitive because the ignoreCase argument is
                        // false, so only lowercase "audio/" matches.
                        if (mime != null && kotlin.text.StringsKt.startsWith(mime, "audio/", false)) {
                            break;
                        }
                        trackIndex++;
                    }
                    if (trackIndex != -1 && format != null) {
                        extractor.selectTrack(trackIndex);
                        String mime = format.getString("mime");
                        kotlin.jvm.internal.Intrinsics.checkNotNull(mime);
                        codec = MediaCodec.createDecoderByType(mime);
                        // The decoder is configured with no surface, no crypto and no flags, so
                        // its output arrives in ByteBuffers that are read below.
                        codec.configure(format, null, null, 0);
                        codec.start();
                        // The counter sits in a LongRef so that the same object can be handed to
                        // AmplitudeResultReply.
                        kotlin.jvm.internal.Ref.LongRef sampleCount = new kotlin.jvm.internal.Ref.LongRef();
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        boolean outputDone = false;
                        boolean inputDone = false;
                        double sumOfSquares = 0.0;
                        double peak = 0.0;
                        // Each pass queues at most one input sample and drains at most one output
                        // buffer. Both dequeue calls wait up to 10000 microseconds (10 ms), and a
                        // negative index means nothing is ready, so the loop simply tries again
                        // until the decoder flags end of stream.
                        while (!outputDone) {
                            if (!inputDone) {
                                int inputIndex = codec.dequeueInputBuffer(10000L);
                                if (inputIndex >= 0) {
                                    ByteBuffer inputBuffer = codec.getInputBuffer(inputIndex);
                                    if (inputBuffer != null) {
                                        int sampleSize = extractor.readSampleData(inputBuffer, 0);
                                        // readSampleData returns a negative size once the data
                                        // runs out. An empty buffer carrying END_OF_STREAM then
                                        // tells the decoder to finish, and inputDone stops further
                                        // reads.
                                        if (sampleSize < 0) {
                                            codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                            inputDone = true;
                                        } else {
                                            codec.queueInputBuffer(inputIndex, 0, sampleSize,
                                                    extractor.getSampleTime(), 0);
                                            // advance() moves the extractor to the next sample;
                                            // without it the same sample would be queued again and
                                            // again.
                                            extractor.advance();
                                        }
                                    }
                                }
                            }
                            int outputIndex = codec.dequeueOutputBuffer(info, 10000L);
                            if (outputIndex >= 0) {
                                // The end-of-stream buffer may still hold samples, so it is
                                // measured before the loop ends.
                                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    outputDone = true;
                                }
                                ByteBuffer outputBuffer = codec.getOutputBuffer(outputIndex);
                                if (outputBuffer != null && info.size > 0) {
                                    // Output is read as 16-bit little-endian samples starting at
                                    // info.offset. The count is size / 2, so 4096 bytes give 2048
                                    // samples. Dividing by 32767 scales each sample to about
                                    // -1..1, and -32768 gives about -1.00003, so peak can slightly
                                    // exceed 1.0.
                                    outputBuffer.position(info.offset);
                                    outputBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                    ShortBuffer samples = outputBuffer.asShortBuffer();
                                    int count = info.size / 2;
                                    for (int sampleIndex = 0; sampleIndex < count; sampleIndex++) {
                                        double sample = (double) samples.get() / 32767;
                                        sumOfSquares = sample * sample + sumOfSquares;
                                        double magnitude = Math.abs(sample);
                                        if (magnitude > peak) {
                                            peak = magnitude;
                                        }
                                        sampleCount.element += 1L;
                                    }
                                }
                                // Every dequeued output buffer goes back to the codec, even an
                                // empty one, so the decoder does not run out of output buffers.
                                codec.releaseOutputBuffer(outputIndex, false);
                            }
                        }
                        codec.stop();
                        codec.release();
                        extractor.release();
                        long total = sampleCount.element;
                        double rms;
                        // Example: samples 0.5 and -0.5 give sumOfSquares 0.5 over 2 samples, so
                        // rms is sqrt(0.25) = 0.5. With no samples, rms stays 0.
                        if (total > 0L) {
                            rms = Math.sqrt(sumOfSquares / total);
                        } else {
                            rms = 0.0;
                        }
                        // Levels are 20·log10 of the amplitude, so 0.5 gives about -6.02 dB and
                        // 1.0 gives 0 dB. Zero maps to -160 instead of the -Infinity that log10(0)
                        // would give.
                        double rmsDb = rms > 0.0 ? Math.log10(rms) * 20.0 : -160.0;
                        double peakDb = peak > 0.0 ? Math.log10(peak) * 20.0 : -160.0;
                        handler.post(new AmplitudeResultReply(result, rmsDb, peakDb, sampleCount));
                        return;
                    }
                    // Reached only when no audio track was found. No codec exists yet, so only the
                    // extractor is released.
                    handler.post(new AudioTrackProbe(result, 0));
                    extractor.release();
                    return;
                } catch (Exception exception) {
                    // A failed read or decode still frees the native extractor and codec.
                    if (codec != null) {
                        codec.release();
                    }
                    if (extractor != null) {
                        extractor.release();
                    }
                    // The exception itself reaches result through handler, wrapped in
                    // ScannerErrorReply.
                    handler.post(new ScannerErrorReply(result, exception));
                }
            }
            case 2 -> {
                // The backend is looked up by the context's name in scheduler.c. If found, it
                // decorates the event, and a B2.a_2 job built from the scheduler, the context and
                // the decorated event is passed to the k method of scheduler.e.
                B2.b_2 scheduler = (B2.b_2) this.first;
                w2.i context = (w2.i) this.second;
                String backendName = context.a;
                w2.h_2 event = (w2.h_2) this.third;
                Logger logger = B2.b_2.f;
                try {
                    x2.g_2 backend = scheduler.c.a(backendName);
                    // An unknown backend is logged and reported to the callback, and nothing is
                    // scheduled.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.a(new IllegalArgumentException(message));
                    } else {
                        // Only the decorated event goes into the job, not the event that was
                        // captured.
                        w2.h_2 decorated = ((u2.b_2) backend).a(event);
                        E2.c_2 guard = scheduler.e;
                        B2.a_2 job = new B2.a_2(scheduler, context, decorated, 0);
                        ((D2.h_2) guard).k(job);
                        // Success is reported only after k returns normally; an exception from the
                        // lookup, the decoration or k goes to the catch block instead.
                        callback.a(null);
                    }
                } catch (Exception exception) {
                    // Failures while scheduling are logged and reported to the callback, not
                    // rethrown.
                    logger.warning("Error scheduling event " + exception.getMessage());
                    callback.a(exception);
                }
            }
            case 3 -> {
                Throwable throwable = (Throwable) this.first;
                O.a_2 target = (O.a_2) this.second;
                List items = (List) this.third;
                // Exactly one of the two calls is made, and a non-null throwable wins, in which
                // case items is ignored.
                if (throwable != null) {
                    target.b.onError(throwable);
                } else {
                    target.b.a(items);
                }
            }
            case 4 -> {
                ArrayList items = (ArrayList) this.first;
                androidx.lifecycle.D_2 observer = (androidx.lifecycle.D_2) this.second;
                String tag = (String) this.third;
                try {
                    // This is a linear search for the first CameraInfo whose k() equals tag, using
                    // areEqual so that a null tag compares without throwing. When nothing matches,
                    // no observer is attached.
                    Object found = null;
                    int size = items.size();
                    int index = 0;
                    while (index < size) {
                        Object item = items.get(index);
                        index++;
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((androidx.camera.core.CameraInfo) item).k(), tag)) {
                            found = item;
                            break;
                        }
                    }
                    androidx.camera.core.CameraInfo match = (androidx.camera.core.CameraInfo) found;
                    if (match != null) {
                        androidx.lifecycle.B_2 liveData = match.R();
                        if (liveData != null) {
                            // The observer is attached only to the matching camera's R() value. An
                            // IllegalArgumentException from the search or from j is swallowed
                            // below, while other exceptions still propagate.
                            liveData.j(observer);
                        }
                    }
                } catch (IllegalArgumentException ignored) {
                }
            }
            case 5 -> {
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.first;
                String operation = (String) this.second;
                P4.m_2 result = (P4.m_2) this.third;
                try {
                    // Success sends nothing from here; only a thrown Exception produces a reply.
                    // The instanceof checks run in order and the first match decides the code, for
                    // example FormatException gives "400"/"NDEF format error" and anything
                    // unmatched gives "500"/"Unhandled error". Errors that are not Exceptions
                    // propagate.
                    action.invoke();
                } catch (Exception exception) {
                    WeakReference reference = P4.o_2.h;
                    Log.e("P4.o", operation + " error", exception);
                    String localizedMessage = exception.getLocalizedMessage();
                    if (exception instanceof IOException) {
                        result.c("500", "Communication error", localizedMessage);
                    } else if (exception instanceof SecurityException) {
                        result.c("503", "Tag already removed", localizedMessage);
                    } else if (exception instanceof FormatException) {
                        result.c("400", "NDEF format error", localizedMessage);
                    } else if (exception instanceof InvocationTargetException) {
                        result.c("500", "Communication error", localizedMessage);
                    } else if (exception instanceof IllegalArgumentException) {
                        result.c("400", "Command format error", localizedMessage);
                    } else if (exception instanceof NoSuchMethodException) {
                        result.c("405", "Transceive not supported for this type of card", localizedMessage);
                    } else {
                        result.c("500", "Unhandled error", localizedMessage);
                    }
                }
            }
            case 6 -> {
                A0.c_2 config = (A0.c_2) this.first;
                x4 loaderCallback = (x4) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    // A null loader from w4_2.a(config.i) becomes a RuntimeException, which the
                    // catch block below reports to loaderCallback.
                    R0.p_2 loader = w4_2.a(config.i);
                    if (loader == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    R0.o_2 fontLoader = (R0.o_2) loader.a;
                    // The executor is assigned while holding fontLoader.k, so other code that
                    // locks the same object sees the assignment in full.
                    synchronized (fontLoader.k) {
                        fontLoader.m = executor;
                    }
                    loader.a.c(new R0.k_2(loaderCallback, executor));
                } catch (Throwable throwable) {
                    // Any Throwable, including one thrown by c, is reported and the executor is
                    // shut down. On success the executor keeps running and is passed along inside
                    // R0.k_2.
                    loaderCallback.a(throwable);
                    executor.shutdown();
                }
            }
            case 7 -> {
                ViewGroup container = (ViewGroup) this.first;
                View view = (View) this.second;
                W0.f owner = (W0.f) this.third;
                // The view's transition is ended in container before owner is passed to c on
                // owner.c.h.
                container.endViewTransition(view);
                ((e0_2) owner.c.h).c(owner);
            }
            case 8 -> {
                Y.f owner = (Y.f) this.first;
                I.G_2 value = (I.G_2) this.second;
                Map emptyMap = Collections.EMPTY_MAP;
                s0.h_2 completer = (s0.h_2) this.third;
                try {
                    // completer.a(null) runs only when e returns normally. A RuntimeException from
                    // e completes completer with that exception instead of propagating.
                    owner.a.e(value);
                    completer.a(null);
                } catch (RuntimeException exception) {
                    completer.c(exception);
                }
            }
            case 9 -> {
                Y.f owner = (Y.f) this.first;
                Runnable whenSet = (Runnable) this.second;
                Runnable otherwise = (Runnable) this.third;
                // The flag is read when the task runs, not when it was built, and exactly one of
                // the two runnables executes.
                if (owner.j) {
                    whenSet.run();
                } else {
                    otherwise.run();
                }
            }
            // Forwards the Y.n_2 and the map entry to l on the e4.x_2 held in first.
            case 10 -> ((e4.x_2) this.first).l((Y.n_2) this.second, (Map.Entry) this.third);
            case 11 -> {
                Z.e_2 owner = (Z.e_2) this.first;
                I.G_2 value = (I.G_2) this.second;
                Map emptyMap = Collections.EMPTY_MAP;
                s0.h_2 completer = (s0.h_2) this.third;
                try {
                    owner.a.e(value);
                    // Kind 11 mirrors kind 8: success completes with null and a RuntimeException
                    // completes with that exception.
                    completer.a(null);
                } catch (RuntimeException exception) {
                    completer.c(exception);
                }
            }
            case 12 -> {
                Z.e_2 owner = (Z.e_2) this.first;
                Runnable whenSet = (Runnable) this.second;
                Runnable otherwise = (Runnable) this.third;
                // As with kind 9, the owner's f flag is read at run time and exactly one runnable
                // executes.
                if (owner.f) {
                    whenSet.run();
                } else {
                    otherwise.run();
                }
            }
            case 13 -> {
                e4.g_2 receiver = (e4.g_2) this.first;
                Intent intent = (Intent) this.second;
                l3.k_2 completion = (l3.k_2) this.third;
                try {
                    // The finally block makes completion.b(null) run even when b throws; that
                    // exception still propagates afterwards.
                    receiver.b(intent);
                } finally {
                    completion.b(null);
                }
            }
            case 14 -> {
                f0.F_2 task = (f0.F_2) this.first;
                Q0_2 request = (Q0_2) this.second;
                a1_2 inputTimebase = (a1_2) this.third;
                boolean keepSession = false;
                // An already serviced request skips straight to the log at the end. Otherwise the
                // current session's state ordinal decides: 0, 2 and 4 reconfigure, 1 and 3 may
                // keep the session, and any other ordinal throws IllegalStateException.
                if (!request.h.i.isDone()) {
                    D.c_2 currentSession = task.g.e0;
                    switch (((V_2) currentSession.h).ordinal()) {
                        case 0, 2, 4 -> {
                        }
                        // Skip reconfiguring when the current session already belongs to this request.
                        case 1, 3 -> keepSession = (Q0_2) currentSession.g == request && !task.g.s();
                        default -> throw new IllegalStateException("State " + (V_2) currentSession.h
                                + " is not handled");
                    }
                    if (!keepSession) {
                        f0.H_2 recorder = task.g;
                        // The new session takes the recorder's e, d and c values.
                        D.c_2 session = new D.c_2(recorder.e, recorder.d, recorder.c);
                        f0.p_2 mediaSpec = (f0.p_2) f0.H_2.o(task.g.E);
                        I.G_2 dynamicRange = request.c;
                        // When configInfo.b holds an encoder profile, the A1.g_2 supplier builds
                        // the config from it; otherwise l0.h_2 builds it without one. get() then
                        // yields encoderConfig.
                        l0.i configInfo = l0.g_2.c(dynamicRange, mediaSpec, task.g.v);
                        f0_2 videoSpec = mediaSpec.a;
                        Size surfaceSize = request.b;
                        Range frameRateRange = request.d;
                        O.j_2 encoderProfile = configInfo.b;
                        m0.d encoderConfig = (m0.d) (encoderProfile != null
                                ? new A1.g_2(configInfo.a, inputTimebase, videoSpec, surfaceSize, encoderProfile,
                                        dynamicRange, frameRateRange)
                                : new l0.h_2(configInfo.a, inputTimebase, videoSpec, surfaceSize, dynamicRange,
                                        frameRateRange)).get();
                        boolean overrideDataSpace = task.g.m0_3;
                        // The config is rebuilt only when f equals m0.e_2.d, the m0_3 flag is set
                        // and the quirk is present. Each field is copied one to one, and j is
                        // first copied and then overwritten with m0.e_2.f.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(encoderConfig.f, m0.e_2.d)) {
                            MediaCodecDefaultDataSpaceQuirk quirk = (MediaCodecDefaultDataSpaceQuirk) k0.a_2.a.b(MediaCodecDefaultDataSpaceQuirk.class);
                            if (overrideDataSpace && quirk != null) {
                                m0.e_2 replacement = m0.e_2.f;
                                m0.c_2 builder = new m0.c_2();
                                builder.a = encoderConfig.a;
                                builder.b = encoderConfig.b;
                                builder.h = encoderConfig.c;
                                builder.i_2 = encoderConfig.d;
                                builder.c = encoderConfig.e;
                                builder.j = encoderConfig.f;
                                builder.d = encoderConfig.g;
                                builder.e = encoderConfig.h;
                                builder.f = encoderConfig.i;
                                builder.g = encoderConfig.j;
                                builder.j = replacement;
                                encoderConfig = builder.a();
                            }
                        }
                        // The chosen config is stored on the recorder before the session is
                        // configured.
                        task.g.f0_3 = encoderConfig;
                        t3.c_2 configureFuture;
                        // A freshly built session should be at ordinal 0. Any other state yields a
                        // failed T.j_2 future carrying the IllegalStateException rather than
                        // throwing.
                        if (((V_2) session.h).ordinal() != 0) {
                            IllegalStateException exception = new IllegalStateException(
                                    "configure() shouldn't be called in " + (V_2) session.h);
                            configureFuture = new T.j_2(exception, 1);
                        } else {
                            // The state and the request are set before the futures are created.
                            // T.f listens to sessionFuture on session.c, and configureFuture is
                            // derived from sessionFuture through T.h_2.e.
                            session.h = V_2.INITIALIZING;
                            session.g = request;
                            X_2.a("VideoEncoderSession", "Create VideoEncoderSession: " + session);
                            session.i = S0_2.a(new U_2(session, 0));
                            session.k = S0_2.a(new U_2(session, 1));
                            s0.k_2 sessionFuture = S0_2.a(new B2.a_2(session, request, encoderConfig, 6));
                            T.h_2.a(sessionFuture, new T.f(session, 27), (Executor) session.c);
                            configureFuture = T.h_2.e(sessionFuture);
                        }
                        f0.H_2 owner = task.g;
                        // e0 points to the new session before configuration finishes, and the
                        // outcome is handled by b5.d on the recorder's d executor.
                        owner.e0 = session;
                        T.h_2.a(configureFuture, new b5.d(task, 20, session), owner.d);
                        return;
                    }
                }
                // Reached when the request was already serviced or the current session was kept.
                X_2.f("Recorder",
                        "Ignore the SurfaceRequest " + request + " isServiced: " + request.h.i.isDone()
                        + " VideoEncoderSession: " + task.g.e0
                        + " has been configured with a persistent in-progress recording.");
            }
            case 15 -> {
                AtomicBoolean cancelled = (AtomicBoolean) this.first;
                I0_2 surfaceHolder = (J0_2) this.second;
                O_2 listener = (O_2) this.third;
                // G0.f.f checks the condition from u4_2.b() with the given message. The cancelled
                // flag is set before the listener is removed from both b.j and e.
                G0.f.f("Surface update cancellation should only occur on main thread.", u4_2.b());
                cancelled.set(true);
                ((ArrayList) surfaceHolder.b.j).remove(listener);
                surfaceHolder.e.remove(listener);
            }
            case 16 -> {
                io.flutter.plugin.common.MethodCall call = (io.flutter.plugin.common.MethodCall) this.first;
                c5.h_2 handler = (c5.h_2) this.second;
                io.flutter.plugin.common.MethodChannel.Result result = (io.flutter.plugin.common.MethodChannel.Result) this.third;
                // Only "getAndroidInfo" is handled and every other method gets notImplemented. Any
                // exception from Z is sent back as a "no_carrier_name" error that carries the
                // exception's text.
                if (kotlin.jvm.internal.Intrinsics.areEqual(call.method, "getAndroidInfo")) {
                    try {
                        handler.Z(result);
                    } catch (Exception exception) {
                        result.error("no_carrier_name", "No carrier name", exception.toString());
                    }
                } else {
                    result.notImplemented();
                }
            }
            case 17 -> {
                i0.d audioSource = (i0.d) this.first;
                Executor executor = (Executor) this.second;
                b5.d callback = (b5.d) this.third;
                // At ordinal 0 the executor and callback are stored. Ordinals 1 and 2 throw
                // AssertionError, and any other ordinal does nothing.
                int ordinal = audioSource.g.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    }
                } else {
                    audioSource.j = executor;
                    audioSource.k = callback;
                }
            }
            case 18 -> {
                i0.n_2 owner = (i0.n_2) this.first;
                f1.d callback = (f1.d) this.second;
                S.h_2 executor = (S.h_2) this.third;
                i0.i stream = owner.n;
                // Checks that stream.k is not set, then calls stream.a() before the new callback
                // and executor are stored.
                G0.f.f("AudioStream can not be started when setCallback.", !stream.k.get());
                stream.a();
                stream.o = callback;
                stream.p = executor;
                // From API 29 on, any earlier recording callback is unregistered with m, and a
                // single i0.h_2 is created lazily and registered with h on the new executor, so
                // repeated calls do not stack registrations. Below API 29 only the callback and
                // executor are stored.
                if (Build.VERSION.SDK_INT >= 29) {
                    i0.h_2 recordingCallback = stream.r;
                    if (recordingCallback != null) {
                        j0.a_2.m(stream.h, recordingCallback);
                    }
                    if (stream.r == null) {
                        stream.r = new i0.h_2(stream);
                    }
                    j0.a_2.h(stream.h, executor, stream.r);
                }
            }
            case 19 -> {
                j4.f plugin = (j4.f) this.first;
                String method = (String) this.second;
                Map arguments = (Map) this.third;
                io.flutter.plugin.common.MethodChannel channel = plugin.j;
                // throwUninitializedPropertyAccessException always throws, so the next line is
                // never reached.
                if (channel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("methodChannel");
                    throw null;
                }
                // The result callback is null, so any reply from the other side is ignored.
                channel.invokeMethod(method, arguments, null);
            }
            case 20 -> {
                l4.j_2 plugin = (l4.j_2) this.first;
                String method = (String) this.second;
                HashMap arguments = (HashMap) this.third;
                io.flutter.plugin.common.MethodChannel channel = plugin.j;
                // Unlike kind 19, a null channel is not thrown; it is logged through plugin.C at
                // WARNING level and the call is dropped.
                if (channel != null) {
                    channel.invokeMethod(method, arguments, null);
                } else {
                    plugin.C(l4.h_2.WARNING, "invokeMethodUIThread: tried to call method on closed channel: " + method);
                }
            }
            case 21 -> {
                m0.m_2 callback = (m0.m_2) this.first;
                String message = (String) this.second;
                Throwable cause = (Throwable) this.third;
                callback.b(new m0.h_2(message, cause));
            }
            case 22 -> {
                m0.A_2 encoder = (m0.A_2) this.first;
                ArrayList buffers = (ArrayList) this.second;
                Runnable onStopped = (Runnable) this.third;
                // In the ERROR state no codec call is made. Otherwise, when f is an m0.z_2, D is
                // false and the quirk is absent, the codec is stopped if s is set or flushed if
                // not, and C is set to true; in every other case the codec is stopped.
                if (encoder.v != m0.w_2.ERROR) {
                    if (!buffers.isEmpty()) {
                        X_2.a(encoder.a, "encoded data and input buffers are returned");
                    }
                    if (encoder.f instanceof m0.z_2 && !encoder.D
                            && k0.a_2.a.b(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        if (encoder.s) {
                            X_2.a(encoder.a, "mMediaCodec.stop()");
                            encoder.e.stop();
                        } else {
                            X_2.a(encoder.a, "mMediaCodec.flush()");
                            encoder.e.flush();
                        }
                        encoder.C = true;
                    } else {
                        X_2.a(encoder.a, "mMediaCodec.stop()");
                        encoder.e.stop();
                    }
                }
                // onStopped runs before state is read, so any change it makes to encoder.v decides
                // the path below.
                onStopped.run();
                m0.w_2 state = encoder.v;
                // PENDING_RELEASE goes to f(). Any other state calls h() unless C is set, returns
                // to CONFIGURED, then runs l() for PENDING_START and PENDING_START_PAUSED, and
                // also e() for the paused case.
                if (state == m0.w_2.PENDING_RELEASE) {
                    encoder.f();
                } else {
                    if (!encoder.C) {
                        encoder.h();
                    }
                    encoder.j(m0.w_2.CONFIGURED);
                    if (state == m0.w_2.PENDING_START || state == m0.w_2.PENDING_START_PAUSED) {
                        encoder.l();
                        if (state == m0.w_2.PENDING_START_PAUSED) {
                            encoder.e();
                        }
                    }
                }
            }
            case 23 -> {
                m0.v_2 registry = (m0.v_2) this.first;
                y0_2 listener = (y0_2) this.second;
                Executor executor = (Executor) this.third;
                Map listeners = registry.h;
                // put replaces any executor already registered for the same listener. The listener
                // is then told the current state i right away on its executor.
                listeners.put(listener, executor);
                h0.c_2 state = registry.i;
                executor.execute(new i5.c_2(listener, 9, state));
            }
            case 24 -> {
                m0.y_2 holder = (m0.y_2) this.first;
                Executor executor = (Executor) this.second;
                m0.m_2 callback = (m0.m_2) this.third;
                m0.A_2 encoder = holder.l;
                // No callback is posted in the ERROR state, and an executor that rejects the task
                // is logged rather than thrown.
                if (encoder.v != m0.w_2.ERROR) {
                    try {
                        executor.execute(new m0.x_2(callback, 1));
                    } catch (RejectedExecutionException exception) {
                        X_2.c(encoder.a, "Unable to post to the supplied executor.", exception);
                    }
                }
            }
            case 25 -> {
                Z_2 client = (Z_2) this.first;
                WebView webView = (WebView) this.second;
                ClientCertRequest request = (ClientCertRequest) this.third;
                n5.l_2 api = client.a;
                P1_2 callback = new P1_2(21);
                A_2 registrar = api.a;
                // A client unknown to the d check on registrar.j is reported as
                // "missing-instance-error" and no message is sent. Otherwise client, webView and
                // request go out as one list on the named channel using registrar's codec, and
                // n5.C_2 wraps the P1_2 reply handler.
                if (!((h5.x_2) registrar.j).d(client)) {
                    l.E_2.r("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    c5.f messenger = (c5.f) registrar.i_2;
                    c5.m_2 codec = registrar.l();
                    new e4.x_2(messenger,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                            codec, null).M(kotlin.collections.CollectionsKt.listOf(client, webView, request), new n5.C_2(callback, 18));
                }
            }
            case 26 -> {
                Z_2 client = (Z_2) this.first;
                WebView webView = (WebView) this.second;
                WebResourceRequest request = (WebResourceRequest) this.third;
                n5.l_2 api = client.a;
                P1_2 callback = new P1_2(21);
                A_2 registrar = api.a;
                // Same pattern as kind 25, for a requestLoading message whose reply n5.C_2 handles
                // with code 19.
                if (!((h5.x_2) registrar.j).d(client)) {
                    l.E_2.r("missing-instance-error",
                            "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    c5.f messenger = (c5.f) registrar.i_2;
                    c5.m_2 codec = registrar.l();
                    new e4.x_2(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec,
                            null).M(kotlin.collections.CollectionsKt.listOf(client, webView, request), new n5.C_2(callback, 19));
                }
            }
            case 27 -> {
                O.p_2 target = (O.p_2) this.first;
                l0_2 source = (l0_2) this.second;
                t.x_2 value = (t.x_2) this.third;
                // Kind 27 passes y.f.f(source) and a t.x_2 value to target.b, while the default
                // branch below passes a V3.e_2 to target.c.
                target.b(y.f.f(source), value);
            }
            default -> {
                O.p_2 target = (O.p_2) this.first;
                l0_2 source = (l0_2) this.second;
                V3.e_2 value = (V3.e_2) this.third;
                target.c(y.f.f(source), value);
            }
        }
    }
}
