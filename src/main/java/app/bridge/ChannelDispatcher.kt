/*
 * Routes many unrelated callback interfaces through one class: the integer kind picks the
 * behaviour, and delegate is cast to the object that behaviour acts on. Each override switches on
 * kind, so an instance only works for the interfaces its kind was built for; a mismatched pair
 * fails at the cast with ClassCastException. Some branches chain instances. Camera shutdown builds
 * a kind-22 dispatcher that receives the registry's completion handle, and the key-event reply
 * reads a nested dispatcher's delegate. Database branches run inside SQLite transactions that
 * commit only after setTransactionSuccessful is reached.
 */
package app.bridge

import kotlin.jvm.internal.Ref
import adapters.FutureAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.view.Surface
import callbacks.CursorCallback
import camera.CameraRuntime
import camera.CaptureException
import camera.ForwardingReader
import camera.FrameImage
import camera.OrientationTracker
import camera.PreviewSurfaceRequest
import camera.ScreenFlashListener
import camera.SurfaceRequestListener
import capture.CaptureStage
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall
import channels.ReplyHandler
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import common.ReportBuilder
import components.Container
import components.Factory
import eventstore.EventStore
import fetch.FetchOperation
import flash.FlashWrapper
import functions.MessageCallback
import futures.CompleterAttacher
import futures.CompletionHandle
import imaging.CameraControlImpl
import imaging.CameraHandle
import imaging.CameraRegistry
import imaging.ImageAvailableListener
import imaging.ImageSource
import imaging.ReleaseTask
import immediate.ImmediateFuture
import io.flutter.view.TextureRegistry
import listenable.ListenableTask
import metrics.DropReason
import metrics.MetricsReport
import positionerrors.PositionError
import positioning.LocationClient
import positionsettings.LocationUpdateRequest
import positionsettings.ServiceStatusCheck
import queries.QueryFunction
import requests.CaptureRequestInfo
import requests.RequestError
import scanner.AnalysisHandler
import scanner.NoCameraException
import scanner.ResultHandler
import scanner.ScannerController
import scanner.ScannerHost
import scanner.SurfaceCallback
import scanner.SurfaceReleaser
import sensors.SensorChannelsPlugin
import app.bridge.SensorListener
import bridge.VolumeButtonHandler
import sensors.SensorStreamHandler
import settingsapi.SettingsResponse
import support.CameraExecutors
import support.CameraLog
import surfaces.SettableResult
import surfaces.SurfaceOutput
import synchronization.CriticalSection
import tasks.CompleteListener
import tasks.FailureListener
import tasks.PendingTask
import tasks.SuccessListener
import transport.TransportTarget
import uploader.Uploader
import uploader.WorkInitializer
import org.json.JSONException
import org.json.JSONObject

/**
 * 多用途回呼：依 [kind] 選擇行為，[delegate] 為該行為所操作的對象。
 */
class ChannelDispatcher(
    @JvmField val delegate: Any,
    @JvmField val kind: Int,
) : MethodChannel.MethodCallHandler, CompleteListener, SuccessListener, FailureListener, CriticalSection,
    CompleterAttacher, ImageAvailableListener, Factory, SurfaceRequestListener,
    ZoomSuggestionOptions.ZoomCallback, ScreenFlashListener, ReplyHandler {

    /**
     * Stores only the surface producer as delegate, with kind 14, so provideSurface can cast it
     * later; the scanner argument is not stored.
     */
    constructor(scanner: ScannerController, producer: TextureRegistry.SurfaceProducer) : this(producer, 14)

    // ========== Surface ==========
    override fun provideSurface(request: PreviewSurfaceRequest) {
        val sp = delegate as TextureRegistry.SurfaceProducer
        // The callback wrapping the request is attached before the producer is sized and before
        // its surface is read.
        sp.setCallback(SurfaceCallback(request, 0))
        val size: Size = request.resolution
        // The surface is read after setSize, so what is handed to the request follows the
        // requested resolution, e.g. a 1280x720 request sizes the producer to 1280 by 720.
        sp.setSize(size.width, size.height)
        val surface: Surface = sp.surface
        // With a direct executor, the SurfaceReleaser built around this same surface runs on
        // whichever thread signals the release.
        request.provideSurface(surface, CameraExecutors.directExecutor(), SurfaceReleaser(surface, 0))
    }

    override fun onEvent(result: Any?) {
        // Kind 2 ignores result and reapplies the request's own settings, and kind 3 requires
        // result to be a Location. Kind 15 forwards to a ResultHandler, and every other kind
        // treats delegate as an AnalysisHandler.
        when (kind) {
            2 -> { val r = delegate as LocationUpdateRequest; r.applySettings(r.settings) }
            3 -> (delegate as LocationClient).onLocationResult(result as Location)
            15 -> (delegate as ResultHandler).onResult(result)
            else -> (delegate as AnalysisHandler).onResult(result)
        }
    }

    override fun execute(): Any? {
        // The result depends on kind: a MetricsReport for 5, the count of deleted rows for 6, and
        // null for 7 and the default branch.
        return when (kind) {
            5 -> {
                val store = delegate as EventStore
                MetricsReport.defaultValue
                val builder = ReportBuilder()
                builder.window = null
                builder.sources = ArrayList()
                builder.globalStats = null
                builder.namespace = ""
                val map = HashMap<Any?, Any?>()
                // The cursor callback fills map and builder while rows are read. The transaction
                // commits only if tryWithCursor returns without throwing; otherwise endTransaction
                // in finally ends it without commit.
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                val report = try {
                    val value = EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorCallback(store, map, builder, 4)
                    ) as MetricsReport
                    database.setTransactionSuccessful()
                    value
                } finally {
                    database.endTransaction()
                }
                report
            }
            6 -> {
                val store = delegate as EventStore
                // Events older than eventCleanupAge are stale. With a clock time of 10000 and an
                // age of 3000 the cutoff is 7000, so only rows with timestamp_ms below 7000 are
                // counted and deleted.
                val cutoff = store.clock.getTime() - store.config.eventCleanupAge
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                val delete = try {
                    val args = arrayOf(cutoff.toString())
                    // Each transport's rows are counted and recorded as MESSAGE_TOO_OLD drops
                    // before the delete. Both statements use the same args inside one transaction,
                    // so the counted set and the deleted set match.
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed in finally, so an exception from recordDropped does
                        // not leave it open.
                        cursor.close()
                    }
                    // database.delete returns the number of removed rows, which becomes this
                    // branch's result.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
                delete
            }
            7 -> {
                val store = (delegate as Uploader).eventStore as EventStore
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                try {
                    // Clearing the dropped-event counters and stamping last_metrics_upload_ms with
                    // the current clock share one transaction, so neither is applied without the
                    // other.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                val initializer = delegate as WorkInitializer
                // Each target returned by the query is passed to the scheduler with the arguments
                // 1 and false.
                for (target in (initializer.store as EventStore).queryAll(QueryFunction(4)) as Iterable<TransportTarget>) {
                    initializer.scheduler.schedule(target, 1, false)
                }
                null
            }
        }
    }

    override fun onImageAvailable(source: ImageSource) {
        when (kind) {
            10 -> {
                val reader = delegate as ForwardingReader
                // pendingCount is incremented under reader.lock before the image is forwarded, so
                // code holding the same lock never misses an image that onImage is handling.
                synchronized(reader.lock) {
                    reader.pendingCount++
                }
                reader.onImage(source)
            }
            else -> {
                val stage = delegate as CaptureStage
                try {
                    // A null image and an IllegalStateException from acquireLatestImage both
                    // become a CaptureException with code 2 for the current request. If no request
                    // is current, the failure is dropped.
                    val image: FrameImage? = source.acquireLatestImage()
                    val builder = StringBuilder("OnImageAvailableListener: mCurrentRequest ID = ")
                    val current = stage.currentRequest as CaptureRequestInfo?
                    CameraLog.debug(
                        "CaptureNode",
                        builder.append(current?.requestId).append(", image.isNull = ")
                            .append(image == null).toString()
                    )
                    if (image != null) {
                        stage.onImageReceived(image)
                    } else {
                        val pending = stage.currentRequest as CaptureRequestInfo?
                        if (pending != null) {
                            val requestId = pending.requestId
                            val exception = CaptureException("Failed to acquire latest image", 2, null)
                            stage.onError(RequestError(requestId, exception))
                        }
                    }
                } catch (e: IllegalStateException) {
                    // Only this path keeps the caught exception as the cause; the null-image path
                    // passes null.
                    val current = stage.currentRequest as CaptureRequestInfo?
                    if (current != null) {
                        val requestId = current.requestId
                        val exception = CaptureException("Failed to acquire latest image", 2, e)
                        stage.onError(RequestError(requestId, exception))
                    }
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        // Kind 4 ignores the exception and reports a generic acquisition error. Kind 16 and the
        // default pass the exception's localized message, or toString when that is null, to their
        // callback.
        when (kind) {
            4 -> {
                val client = delegate as LocationClient
                Log.e("Geolocator", "Error trying to get last the last known GPS location")
                client.onLocationError(PositionError.errorWhileAcquiringPosition)
            }
            16 -> (delegate as ScannerController).errorCallback.onError(e.localizedMessage ?: e.toString())
            else -> (delegate as MessageCallback).onMessage(e.localizedMessage ?: e.toString())
        }
    }

    override fun completeClose(completer: CompletionHandle): Any? {
        // Each branch stores or schedules completer so it can be resolved later, and returns a
        // descriptive label.
        return when (kind) {
            9 -> {
                val cam = delegate as CameraRuntime
                cam.surfaceTracker.shutdown()
                // The orientation tracker is torn down only if its lazy value already exists, so
                // shutdown never creates a tracker just to disable it.
                if (cam.lazyOrientation.isInitialized()) {
                    val tracker = cam.lazyOrientation.value as OrientationTracker
                    // Disabling the listener, clearing listeners and setting rotation to -1 happen
                    // under tracker.lock, so other code holding that lock never sees a partly
                    // reset tracker.
                    synchronized(tracker.lock) {
                        tracker.orientationListener.disable()
                        tracker.listeners.clear()
                        tracker.rotation = -1
                    }
                }
                val gcrc: CameraRegistry = cam.repository
                val lock: Any = gcrc.lock
                // With no cameras, any existing deinit future is returned, or else an already
                // completed one. Otherwise one deinit future is created, kept in gcrc.deinitFuture
                // for later calls, and every camera is moved to releasing and released.
                // ReleaseTask runs for each camera once that camera's release finishes.
                val status: ListenableTask = synchronized(lock) {
                    if (gcrc.cameras.isEmpty()) {
                        gcrc.deinitFuture ?: ImmediateFuture.completed
                    } else {
                        var pending = gcrc.deinitFuture
                        if (pending == null) {
                            // The future comes from a kind-22 dispatcher, whose completeClose
                            // branch stores the handle in gcrc.deinitCompleter under the registry
                            // lock.
                            pending = FutureAdapter.getFuture(ChannelDispatcher(gcrc, 22))
                            gcrc.deinitFuture = pending
                        }
                        gcrc.releasing.addAll(gcrc.cameras.values)
                        for (cameraInternal in gcrc.cameras.values as Collection<CameraHandle>) {
                            cameraInternal.release().addListener(
                                ReleaseTask(gcrc, cameraInternal),
                                CameraExecutors.directExecutor()
                            )
                        }
                        // The map is cleared after every release is started, so a later call finds
                        // it empty and gets the same pending future back.
                        gcrc.cameras.clear()
                        pending
                    }
                }
                // The completer is resolved by DispatchRunnable on cam.executor once the registry
                // finishes. The returned string is only a label.
                status.addListener(DispatchRunnable(cam, 8, completer), cam.executor)
                "CameraX shutdownInternal"
            }
            22 -> {
                val gcrc = delegate as CameraRegistry
                // Written under gcrc.lock, the same lock that guards cameras and deinitFuture
                // during shutdown.
                synchronized(gcrc.lock) { gcrc.deinitCompleter = completer }
                "CameraRepository-deinit"
            }
            23 -> {
                val future = delegate as FetchOperation
                // ReleaseTask with the completer is posted to the main executor instead of running
                // inline. The label records the uptime in milliseconds at attach time.
                CameraExecutors.mainExecutor().execute(ReleaseTask(future, 6, completer))
                "$future [fetch@" + SystemClock.uptimeMillis() + "]"
            }
            26 -> {
                val ssf = delegate as SettableResult
                // Including hashCode in the label tells separate instances apart in debug output.
                ssf.completer = completer
                "SettableFuture hashCode: ${ssf.hashCode()}"
            }
            else -> {
                val ti = delegate as SurfaceOutput
                ti.closeCompleter = completer
                "SurfaceOutputImpl close future complete"
            }
        }
    }

    override fun onComplete(task: PendingTask) {
        // Kind 1 turns a location-settings check into a boolean reply. Any other kind closes the
        // barcode scanner whatever the task outcome.
        when (kind) {
            1 -> {
                val r = delegate as ServiceStatusCheck
                // An unsuccessful task and a null response both reply with the
                // locationServicesDisabled error instead of a boolean.
                if (!task.isSuccessful()) {
                    val ex = PositionError.locationServicesDisabled
                    (r.result as MethodChannel.Result).error(ex.toString(), ex.describe(), null)
                    return
                }

                val response = task.getResult() as SettingsResponse?
                if (response != null) {
                    val locationSettingsStates = response.settingsResult.states
                    // Location counts as usable when either GPS or network is usable, and missing
                    // states count as unusable; e.g. GPS false and network true replies true.
                    val gpsUsable = locationSettingsStates != null && locationSettingsStates.gpsUsable
                    val networkUsable = locationSettingsStates != null && locationSettingsStates.networkUsable
                    val isLocationUsable = gpsUsable || networkUsable

                    (r.result as MethodChannel.Result).success(isLocationUsable)
                } else {
                    val ex = PositionError.locationServicesDisabled
                    (r.result as MethodChannel.Result).error(ex.toString(), ex.describe(), null)
                }
            }
            else -> {
                (delegate as BarcodeScanner).close()
            }
        }
    }

    /**
     * Ignores the container and returns the same delegate instance on every call.
     */
    override fun create(container: Container): Any = delegate

    override fun flushPending() {
        val flash = delegate as FlashWrapper
        // A missing pending listener is only logged; completePending still runs, and both happen
        // under flash.lock.
        synchronized(flash.lock) {
            if (flash.pendingListener == null) CameraLog.warn("ScreenFlashWrapper", "apply: pendingListener is null!")
            flash.completePending()
        }
    }

    // ========== MethodCall.Handler ==========
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            0 -> {
                val plugin = delegate as PowerChannelHandler
                if (call.method == "queryDeviceInfo") {
                    val context = plugin.activity
                    val mainHandler = Handler(Looper.getMainLooper())
                    // The replied flag, main-thread handler and result go to the connection, the
                    // timeout and the failure path, each of which may answer the call.
                    val replied = Ref.BooleanRef()
                    val intent = Intent()
                    intent.setComponent(
                        ComponentName("com.taldario.dpc", "com.taldario.dpc.DeviceInfoService")
                    )
                    val conn = DpcServiceConnection(plugin, replied, mainHandler, result)
                    // A bindService that throws is logged and treated the same as one that returns
                    // false.
                    val bound = try { context.bindService(intent, conn, Context.BIND_AUTO_CREATE) } catch (e: Exception) { Log.w("DpcBridgePlugin","bindService threw",e); false }
                    // When binding fails, the connection is unbound, with any error from that
                    // ignored, and null is sent through replyOnce at once instead of waiting for
                    // the timeout.
                    if (!bound) {
                        Log.w("DpcBridgePlugin","bindService returned false (DPC 未安裝 / 無此 Service)")
                        runCatching { context.unbindService(conn) }
                        PowerChannelHandler.replyOnce(replied, mainHandler, result, null)
                    } else {
                        // After a successful bind, a delayed reply is posted to the main looper
                        // for 5000 ms later, alongside the connection's own path.
                        mainHandler.postDelayed(DelayedReply(replied, plugin, conn, mainHandler, result, 0), 5000L)
                    }
                } else {
                    result.notImplemented()
                }
            }
            else -> {
                val self = delegate as SensorChannelsPlugin
                // Only these five method names map to a stream handler; any other name gets
                // notImplemented.
                val handler: SensorStreamHandler? = when (call.method) {
                    "setAccelerationSamplingPeriod" -> self.accelerometerStreamHandler
                    "setMagnetometerSamplingPeriod" -> self.magnetometerStreamHandler
                    "setUserAccelerometerSamplingPeriod" -> self.userAccelStreamHandler
                    "setGyroscopeSamplingPeriod" -> self.gyroscopeStreamHandler
                    "setBarometerSamplingPeriod" -> self.barometerStreamHandler
                    else -> null
                }
                if (handler != null) {
                    // The argument must be an Int, otherwise the cast throws. The new period is
                    // stored even when no listener is active.
                    handler.samplingPeriod = call.arguments as Int
                    val sensorManager = handler.sensorManager as SensorManager
                    val listener = handler.sensorEventListener as SensorListener?
                    if (listener != null) {
                        sensorManager.unregisterListener(listener)
                        sensorManager.registerListener(
                            handler.sensorEventListener as SensorListener,
                            handler.sensor as Sensor,
                            handler.samplingPeriod
                        )
                    }
                }
                if (handler != null) result.success(null) else result.notImplemented()
            }
        }
    }

    override fun setZoom(zoomRatio: Float): Boolean {
        // Returns false only when the active scanner has no camera. When the camera has no control
        // the zoom is skipped, but true is still returned.
        val host = delegate as ScannerHost
        return try {
            val scanner = host.activeScanner!!
            val zoom = zoomRatio.toDouble()
            val camera = scanner.camera ?: throw NoCameraException()
            val control = camera.getControl()
            if (control != null) {
                (control as CameraControlImpl).setZoomRatio(zoom.toFloat())
            }
            true
        } catch (e: NoCameraException) { false }
    }

    override fun onKeyEventReply(reply: Any?) {
        val ch = delegate as ChannelDispatcher
        // A null reply or a JSON failure reading handled counts as not handled, and the flag goes
        // to the volume handler held by the nested dispatcher's delegate.
        val handled = reply != null && try { (reply as JSONObject).getBoolean("handled") } catch (e: JSONException) { Log.e("KeyEventChannel","Unable to unpack JSON message: $e"); false }
        (ch.delegate as VolumeButtonHandler).onKeyEventHandled(handled)
    }
}
