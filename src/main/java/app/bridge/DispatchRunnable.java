/*
 * Runs one of many unrelated deferred actions that are posted onto executors and handlers. The int
 * type picks a case in run, and obj and arg are cast to that case's operand types. The cases
 * deliver replies and events to Flutter channels, keep task-scheduler bookkeeping, release camera
 * resources, shut down the camera runtime, forward capture-request results, set up threads, wire
 * dependency providers and prune use-case registry entries. Some cases chain: cases 22 and 23 post
 * new instances of types 26 and 25 on the request's callback executor. Each case casts without
 * checking, so the creator must pair each type with operands of the matching classes, or a
 * ClassCastException is thrown.
 */
package app.bridge;

import camera.CaptureFailure;
import camera.DeferredResource;
import app.bridge.DispatchTask;
import camera.ImageFrame;
import camera.SurfaceListener;
import camera.SurfaceResult;
import camera.UseCaseKey;
import camera.UseCaseObserver;

import pipeline.CameraCoordinator;
import pipeline.ObserverRegistry;

import async.CancellableTask;
import async.Scopes;
import async.TaskScope;

import android.app.job.JobParameters;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.util.Log;

import util.CameraLensFlags;
import util.EventEncoder;
import util.ThreadChecks;

import app.recorder.plugin.CameraValidationException;
import app.recorder.plugin.CaptureReplies;

import io.flutter.plugin.common.MethodChannel.Result;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import kotlin.Pair;
import kotlin.Lazy;

import kotlin.collections.MapsKt;

import io.flutter.plugin.common.EventChannel.EventSink;

import processing.CallbackRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several deferred actions; type selects the action, obj and arg are its operands.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run. Values 0 to 28 have their own cases, and any other value falls
     * through to the use-case registry pruning in default.
     */
    public final int type;
    public final Object obj;
    public final Object arg;

    /**
     * The parameters come in the order obj, type, arg, which differs from the field order.
     */
    public DispatchRunnable(Object obj, int type, Object arg) {
        this.type = type;
        this.obj = obj;
        this.arg = arg;
    }

    // Stops presence tracking once, shuts down the camera executor and completes the shutdown.
    private void shutdownFlow() {
        camera.CameraRuntime dispatchTask = (camera.CameraRuntime) this.obj;
        futures.Completer completer = (futures.Completer) this.arg;
        session.PresenceController controller = dispatchTask.session;
        // getAndSet lets only the first caller run the teardown block. A later run skips straight
        // to executor shutdown and completion.
        if (!((AtomicBoolean) controller.stopped).getAndSet(true)) {
            tracking.DeviceTracker tracker = (tracking.DeviceTracker) controller.tracker;
            tracker.active = false;
            // The current entry, count and entries are cleared together under the tracker's lock,
            // after active has been turned off.
            synchronized (tracker.lock) {
                tracker.current = null;
                tracker.count = 0;
                tracker.entries.clear();
            }
            presence.PresenceSource source = (presence.PresenceSource) controller.presenceSource;
            source.getClass();
            Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
            // compareAndSet stops collection only if it was running, so the job is cancelled at
            // most once and a source that never started is left alone.
            if (((AtomicBoolean) source.collecting).compareAndSet(true, false)) {
                CancellableTask collectionJob = (CancellableTask) source.collectionJob;
                if (collectionJob != null) {
                    collectionJob.cancel(null);
                }
                source.collectionJob = null;
            }
            // Checking isInitialized avoids creating the binding only to release it. If the lazy
            // value was never requested, there is no graph to release.
            if (((Lazy) controller.lazyBinding).isInitialized()) {
                binding.PipeBinding pipeBinding = (binding.PipeBinding) ((Lazy) controller.lazyBinding).getValue();
                synchronized (pipeBinding.lock) {
                    // Releasing the same binding a second time throws here. The released flag is
                    // set inside the same lock, after the graph release returns.
                    if (pipeBinding.released) {
                        throw new IllegalStateException("Check failed.");
                    }
                    ((graph.PipeGraph) pipeBinding.owner.graphRef.get()).release();
                    pipeBinding.released = true;
                }
            }
        }
        // Executor shutdown and thread quit happen only when a scheduler thread exists. The pool
        // is shut down only if the executor is a ThreadPoolHolder whose pool is not already shut
        // down, and that check and the shutdown run under the holder's lock.
        if (dispatchTask.schedulerThread != null) {
            Executor executor = dispatchTask.executor;
            if (executor instanceof camera.ThreadPoolHolder) {
                camera.ThreadPoolHolder poolHolder = (camera.ThreadPoolHolder) executor;
                synchronized (poolHolder.lock) {
                    if (!poolHolder.threadPool.isShutdown()) {
                        poolHolder.threadPool.shutdown();
                    }
                }
            }
            dispatchTask.schedulerThread.quit();
        }
        // The completer is set on every call, whether or not the teardown block ran, so waiters
        // are released even on a repeated shutdown.
        completer.set(null);
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ((Result) this.obj).success((Map) this.arg);
                break;
            case 1:
                String event = (String) this.obj;
                LockEventsHandler lockEventsHandler = (LockEventsHandler) this.arg;
                Log.d("LockEvents", "emit " + event);
                EventSink lockSink = lockEventsHandler.eventSink;
                // When no listener is subscribed, eventSink is null and the event is dropped; only
                // the log line shows that it was emitted.
                if (lockSink != null) {
                    lockSink.success(event);
                    break;
                }
                break;
            case 2:
                int ignoredTag = JobInfoSchedulerService.h;
                ((JobInfoSchedulerService) this.obj).jobFinished((JobParameters) this.arg, false);
                break;
            case 3:
                tasks.ScheduledTask startedTask = (tasks.ScheduledTask) this.obj;
                tasks.TaskEntry startedEntry = (tasks.TaskEntry) this.arg;
                startedTask.getClass();
                // The entry's action runs first, then the entry becomes current, then onStart
                // fires, so current already points at this entry when onStart runs.
                startedEntry.action.run();
                startedTask.current = startedEntry;
                startedTask.onStart.run();
                break;
            case 4:
                tasks.TaskScheduler scheduler = (tasks.TaskScheduler) this.obj;
                tasks.ScheduledTask finishedTask = (tasks.ScheduledTask) this.arg;
                synchronized (scheduler) {
                    // The completed set is copied before this task is added to it. The loop below
                    // then redispatches only tasks that had finished earlier, and it does so after
                    // dispatching the finished task itself.
                    HashSet completedBefore = new HashSet(scheduler.completed);
                    scheduler.running.remove(finishedTask);
                    scheduler.completed.add(finishedTask);
                    tasks.TaskEntry finishedEntry = finishedTask.current;
                    MultiAdapter multiAdapter = finishedEntry == null ? null : finishedEntry.adapter;
                    // Keys of tasks that are not retained are dropped from the keyed map.
                    if (multiAdapter == null || !((tasks.TaskSpec) multiAdapter.payload).isRetained()) {
                        tasks.TaskEntry keyEntry = finishedTask.current;
                        Object key = keyEntry == null ? null : keyEntry.key();
                        // A task whose entry has no key leaves the keyed map unchanged. A retained
                        // task keeps its key even after it finishes.
                        if (key != null) {
                            HashMap keyedTasks = (HashMap) scheduler.keyedTasks;
                            tasks.TaskEntry removedEntry = finishedTask.current;
                            keyedTasks.remove(removedEntry == null ? null : removedEntry.key());
                        }
                    }
                    scheduler.dispatch(finishedTask);
                    Iterator completedIterator = completedBefore.iterator();
                    while (completedIterator.hasNext()) {
                        scheduler.dispatch((tasks.ScheduledTask) completedIterator.next());
                    }
                }
                break;
            case 5:
                kotlin.jvm.internal.Ref.ObjectRef firstSlot = (kotlin.jvm.internal.Ref.ObjectRef) this.obj;
                kotlin.jvm.internal.Ref.ObjectRef secondSlot = (kotlin.jvm.internal.Ref.ObjectRef) this.arg;
                // The refs are read only when this runs, so the scopes they hold at that moment
                // are the ones cancelled, first and then second.
                Scopes.cancel((TaskScope) firstSlot.element);
                Scopes.cancel((TaskScope) secondSlot.element);
                break;
            case 6:
                results.ResultForwarder forwarder = (results.ResultForwarder) this.obj;
                ArrayList arrayList = (ArrayList) this.arg;
                forwarder.sink.accept(arrayList);
                break;
            case 7:
                lifecycle.StateObserver stateObserver = (lifecycle.StateObserver) this.obj;
                ((ObserverRegistry) this.arg).register(stateObserver);
                break;
            case 8:
                shutdownFlow();
                break;
            case 9:
                DeferredResource firstResource = (DeferredResource) this.obj;
                DeferredResource secondResource = (DeferredResource) this.arg;
                // The first resource is always released. The second one is optional and skipped
                // when null.
                firstResource.release();
                if (secondResource != null) {
                    secondResource.release();
                    break;
                }
                break;
            case 10:
                UseCaseObserver useCaseObserver = (UseCaseObserver) this.obj;
                ((ObserverRegistry) this.arg).register(useCaseObserver);
                break;
            case 11:
                ((SurfaceListener) this.obj).onResult((SurfaceResult) this.arg);
                break;
            case 12:
                components.OptionalSupplier supplier = (components.OptionalSupplier) this.obj;
                inject.ValueSource delegate = (inject.ValueSource) this.arg;
                // The EMPTY sentinel marks a supplier that has not yet been provided. Once a
                // delegate is stored, any later call finds a real delegate and throws.
                if (supplier.delegate == components.OptionalSupplier.EMPTY) {
                    deferred.DeferredHandler handler = null;
                    // Taking and clearing the pending handler and storing the delegate happen in
                    // one locked step, so a pending handler is picked up by at most one provide
                    // call.
                    synchronized (supplier) {
                        deferred.DeferredHandler pendingHandler = supplier.pendingHandler;
                        supplier.pendingHandler = null;
                        supplier.delegate = delegate;
                        handler = pendingHandler;
                    }
                    // The pending handler gets the value outside the lock. This throws if no
                    // handler was pending.
                    handler.handle(delegate);
                    break;
                } else {
                    throw new IllegalStateException("provide() can be called only once.");
                }
            case 13:
                components.LazyCollection lazyCollection = (components.LazyCollection) this.obj;
                inject.ValueSource valueSource = (inject.ValueSource) this.arg;
                synchronized (lazyCollection) {
                    // A null values list means the collection is not built yet, so the source is
                    // queued in pending without being read. Otherwise its value is fetched now and
                    // added directly.
                    if (lazyCollection.values == null) {
                        lazyCollection.pending.add(valueSource);
                    } else {
                        lazyCollection.values.add(valueSource.get());
                    }
                }
                break;
            case 14:
                scanner.BarcodeStreamHandler streamHandler = (scanner.BarcodeStreamHandler) this.obj;
                Object value = this.arg;
                EventSink barcodeSink = streamHandler.eventSink;
                if (barcodeSink != null) {
                    barcodeSink.success(value);
                    break;
                }
                break;
            case 15:
                scanner.BarcodeStreamHandler errorHandler = (scanner.BarcodeStreamHandler) this.obj;
                String message = (String) this.arg;
                EventSink errorSink = errorHandler.eventSink;
                if (errorSink != null) {
                    // The error uses the same fixed code string as the one-shot error reply in
                    // case 18, with the message passed through and no details.
                    errorSink.error("MOBILE_SCANNER_BARCODE_ERROR", message, null);
                    break;
                }
                break;
            case 16:
                LockEventsHandler lockHandler = (LockEventsHandler) this.obj;
                channel.EventPayload eventPayload = (channel.EventPayload) this.arg;
                EventSink payloadSink = lockHandler.eventSink;
                if (payloadSink != null) {
                    payloadSink.success(EventEncoder.encode(eventPayload));
                    break;
                }
                break;
            case 17:
                scanner.ScannerController scanController = (scanner.ScannerController) this.obj;
                List barcodes = (List) this.arg;
                Result scanResult = scanController.pendingResult;
                if (scanResult != null) {
                    // The reply map has the form {name: "barcode", data: list}. pendingResult is
                    // cleared even when it was already null, so each pending call gets at most one
                    // reply.
                    scanResult.success(MapsKt.mapOf(new Pair("name", "barcode"), new Pair("data", barcodes)));
                }
                scanController.pendingResult = null;
                break;
            case 18:
                scanner.ScannerController errorController = (scanner.ScannerController) this.obj;
                String errorMessage = (String) this.arg;
                Result errorResult = errorController.pendingResult;
                if (errorResult != null) {
                    errorResult.error("MOBILE_SCANNER_BARCODE_ERROR", errorMessage, null);
                }
                // Same one-shot clearing as the success case, so a later barcode or error finds no
                // pending result and sends nothing.
                errorController.pendingResult = null;
                break;
            case 19:
                Result startCallback = (Result) this.obj;
                preview.StartResult startResult = (preview.StartResult) this.arg;
                // Builds the start reply. size is nested as a map with width and height, and every
                // other field is a flat key named after the matching StartResult field.
                startCallback.success(MapsKt.mapOf(new Pair("textureId", startResult.textureId), new Pair("size", MapsKt.mapOf(new Pair("width", startResult.width), new Pair("height", startResult.height))), new Pair("naturalDeviceOrientation", startResult.naturalDeviceOrientation), new Pair("handlesCropAndRotation", startResult.handlesCropAndRotation), new Pair("sensorOrientation", startResult.sensorOrientation), new Pair("currentTorchState", startResult.currentTorchState), new Pair("numberOfCameras", startResult.numberOfCameras), new Pair("cameraDirection", startResult.cameraDirection)));
                break;
            case 20:
                processing.RequestCallbacks postviewCallbacks = (processing.RequestCallbacks) this.obj;
                Bitmap bitmap = (Bitmap) this.arg;
                CameraLensFlags.debug("ProcessingRequest", "onPostviewBitmapAvailable: request ID = " + postviewCallbacks.requestId);
                processing.CaptureRequestState postviewState = postviewCallbacks.requestState;
                // Must run on the main thread. An aborted request drops the postview bitmap
                // without any callback.
                ThreadChecks.checkMainThread();
                if (!postviewState.aborted) {
                    processing.CaptureRequest postviewRequest = postviewState.request;
                    // The bitmap is handed to the request's own callback executor with
                    // CallbackRunnable tag 0, so client code does not run here.
                    postviewRequest.callbackExecutor.execute(new CallbackRunnable(postviewRequest, bitmap, 0));
                    break;
                }
                break;
            case 21:
                processing.RequestCallbacks imageCallbacks = (processing.RequestCallbacks) this.obj;
                ImageFrame imageFrame = (ImageFrame) this.arg;
                CameraLensFlags.debug("ProcessingRequest", "onFinalResult(ImageProxy): request ID = " + imageCallbacks.requestId);
                processing.CaptureRequestState imageState = imageCallbacks.requestState;
                ThreadChecks.checkMainThread();
                // An aborted request still closes the frame, so it is not left open. Otherwise
                // onFinalResult is accepted only after the capture future is done.
                if (imageState.aborted) {
                    imageFrame.close();
                    break;
                } else {
                    checks.Conditions.require("onImageCaptured() must be called before onFinalResult()", imageState.captureFuture.isDone());
                    // The state is marked complete before the frame is posted with
                    // CallbackRunnable tag 2 to the request's callback executor.
                    imageState.markComplete();
                    processing.CaptureRequest imageRequest = imageState.request;
                    imageRequest.callbackExecutor.execute(new CallbackRunnable(imageRequest, imageFrame, 2));
                    break;
                }
            case 22:
                processing.RequestCallbacks fileCallbacks = (processing.RequestCallbacks) this.obj;
                output.SavedOutput fileOutput = (output.SavedOutput) this.arg;
                CameraLensFlags.debug("ProcessingRequest", "onFinalResult(OutputFileResults): request ID = " + fileCallbacks.requestId);
                processing.CaptureRequestState fileState = fileCallbacks.requestState;
                ThreadChecks.checkMainThread();
                if (!fileState.aborted) {
                    // Same ordering rule as the image path: a final file result that arrives
                    // before onImageCaptured fails this requirement.
                    checks.Conditions.require("onImageCaptured() must be called before onFinalResult()", fileState.captureFuture.isDone());
                    fileState.markComplete();
                    processing.CaptureRequest fileRequest = fileState.request;
                    // Chains to case 26 on the request's callback executor, which sends the
                    // saved-file reply.
                    fileRequest.callbackExecutor.execute(new DispatchRunnable(fileRequest, 26, fileOutput));
                    break;
                }
                break;
            case 23:
                processing.RequestCallbacks failureCallbacks = (processing.RequestCallbacks) this.obj;
                CaptureFailure failure = (CaptureFailure) this.arg;
                CameraLensFlags.error("ProcessingRequest", "onProcessFailure: request ID = " + failureCallbacks.requestId, failure);
                processing.CaptureRequestState failureState = failureCallbacks.requestState;
                ThreadChecks.checkMainThread();
                if (!failureState.aborted) {
                    checks.Conditions.require("onImageCaptured() must be called before onFinalResult()", failureState.captureFuture.isDone());
                    failureState.markComplete();
                    ThreadChecks.checkMainThread();
                    processing.CaptureRequest failureRequest = failureState.request;
                    // Chains to case 25 on the request's callback executor, which turns the
                    // failure into an error reply.
                    failureRequest.callbackExecutor.execute(new DispatchRunnable(failureRequest, 25, failure));
                    break;
                }
                break;
            case 24:
                ((processing.RequestQueue) this.obj).inFlight.remove((processing.CaptureRequestState) this.arg);
                break;
            case 25:
                processing.CaptureRequest failedRequest = (processing.CaptureRequest) this.obj;
                CaptureFailure captureFailure = (CaptureFailure) this.arg;
                channel.Holder failureCallback = failedRequest.callback;
                // A request without a callback holder throws here instead of replying.
                if (failureCallback == null) {
                    throw new IllegalStateException("One and only one callback is allowed.");
                }
                // The holder's second element is the reply target that receives the failure.
                CaptureReplies.fail(captureFailure, (CameraValidationException) failureCallback.second);
                break;
            case 26:
                processing.CaptureRequest savedRequest = (processing.CaptureRequest) this.obj;
                output.SavedOutput savedOutput = (output.SavedOutput) this.arg;
                channel.Holder savedCallback = savedRequest.callback;
                if (savedCallback == null) {
                    throw new NullPointerException();
                }
                if (savedOutput == null) {
                    throw new NullPointerException();
                }
                // Replies with the absolute path of the File held as the holder's first element.
                // The SavedOutput is only null-checked and is not otherwise read.
                CaptureReplies.complete(((File) savedCallback.first).getAbsolutePath(), (CameraValidationException) savedCallback.second);
                break;
            case 27:
                executors.PriorityThreadFactory threadFactory = (executors.PriorityThreadFactory) this.obj;
                Runnable runnable = (Runnable) this.arg;
                // Sets the priority and, if present, the StrictMode policy on the current thread
                // before running the wrapped task. Both therefore apply to whichever thread
                // executes this, and they stay set after the task returns.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                break;
            case 28:
                Callable callable = (Callable) this.obj;
                executors.PendingResult pendingResult = (executors.PendingResult) ((MultiAdapter) this.arg).payload;
                try {
                    // Any Exception from call() fails the pending result instead of propagating.
                    // Errors are not caught.
                    pendingResult.complete(callable.call());
                    break;
                } catch (Exception e) {
                    pendingResult.fail(e);
                    break;
                }
            default:
                CameraCoordinator coordinator = (CameraCoordinator) this.obj;
                Set removedKeys = (Set) this.arg;
                registry.UseCaseRegistry useCaseRegistry = coordinator.registry;
                // Pruning requires the main thread and holds the registry lock for the whole pass.
                ThreadChecks.checkMainThread();
                synchronized (useCaseRegistry.lock) {
                    // Drop every registered key whose id matches one of the removed keys.
                    Iterator removedIterator = removedKeys.iterator();
                    while (removedIterator.hasNext()) {
                        UseCaseKey removedKey = (UseCaseKey) removedIterator.next();
                        // The keys are copied into a list before iterating, so removing from the
                        // HashMap does not disturb the iteration. Matching uses only the id, so
                        // removing one key with id "a" drops every registered key whose id is "a",
                        // whatever its other fields.
                        Iterator entryIterator = new ArrayList(((HashMap) useCaseRegistry.entries).keySet()).iterator();
                        while (entryIterator.hasNext()) {
                            UseCaseKey existingKey = (UseCaseKey) entryIterator.next();
                            if (existingKey.id.equals(removedKey.id)) {
                                ((HashMap) useCaseRegistry.entries).remove(existingKey);
                            }
                        }
                    }
                }
                break;
        }
    }
}
