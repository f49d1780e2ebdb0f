/*
 * Connects a Flutter method channel to the device's proximity sensing. onMethodCall sends each
 * named call to sensor lookup, diagnostics, registration checks, a timed wake-lock probe, or the
 * start and stop of continuous monitoring. Monitoring registers one shared listener on every
 * candidate sensor, and that listener pushes "onProximityChanged" calls back through eventSink.
 * The monitoring flag, lastValue, readings and the monitor wake lock are shared state:
 * startMonitoring sets them up and stopListening tears them down. The probe uses its own listener
 * and wake lock, and finishProbe ends it once.
 */
package app.bridge

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import com.taldario.imdiagnostic.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The activity is used only during construction, to obtain the sensor and power system services.
 */
class ProximityHandler(activity: MainActivity) : MethodChannel.MethodCallHandler {
    val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
    /**
     * Resolved once at construction, so it depends on sensorManager being declared above it,
     * because property initializers run in declaration order and findProximitySensor reads
     * sensorManager.
     */
    val proximitySensor: Sensor? = findProximitySensor()
    /**
     * Outbound channel for events; while it is null, listener callbacks and the delayed "starting"
     * message are dropped, because every send goes through a safe call.
     */
    @JvmField
    var eventSink: MethodChannel? = null
    /**
     * Guards startMonitoring against registering twice, and makes stopListening skip the
     * unregister step when monitoring never started.
     */
    private var monitoring = false
    /**
     * Null means no standard proximity reading yet; once set, it is sent as "near" in every event
     * payload, including events from candidate sensors.
     */
    private var lastValue: Boolean? = null
    private var wakeLock: PowerManager.WakeLock? = null  // monitor 期間持有的 wake lock
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Latest values per source label; insertion order follows the first event from each source,
     * and the map is cleared on both start and stop.
     */
    private val readings = LinkedHashMap<String, FloatArray>()

    // 名稱提示：用來找出 proximity-like 候選 sensor（不只 TYPE_PROXIMITY，包含名稱符合 prox/elliptic/virtual 等的）
    companion object {
        // Matched as substrings against the lowercased "name stringType" text of each sensor, so
        // "Prox" in either field matches "prox".
        val proximityNameHints = listOf("prox", "elliptic", "ultras", "virtual", "接近")
        val fallbackNameHints = listOf("algo", "virtual", "smart", "elliptic")

        @JvmStatic
        fun finishProbe(done: Ref.BooleanRef, handler: ProximityHandler, collector: SensorEventListener, wl: Ref.ObjectRef<PowerManager.WakeLock?>, result: MethodChannel.Result, payload: Map<String, Any>) {
            if (!done.element) {
                done.element = true
                try { handler.sensorManager.unregisterListener(collector) } catch (e: Exception) {
                    Log.w("ProximityHandler", "probe: 取消註冊失敗", e)
                }
                try {
                    // wl is a shared holder, so it cannot be smart-cast and needs explicit
                    // non-null access.
                    if (wl.element != null && wl.element!!.isHeld) {
                        wl.element!!.release()
                    }
                } catch (e: Exception) {
                    Log.w("ProximityHandler", "probe: 釋放 wake lock 失敗", e)
                }
                Log.d("ProximityHandler", "probe 結果: $payload")
                result.success(payload)
            }
        }
    }

    /**
     * Built on first use and then reused for each later startMonitoring. It keeps any
     * TYPE_PROXIMITY sensor plus any sensor whose name or type string contains a hint, so a sensor
     * named "Elliptic Proximity" matches through both "elliptic" and "prox".
     */
    private val candidateSensors by lazy {
        val all = sensorManager.getSensorList(Sensor.TYPE_ALL)
        all.filter { sensor ->
            val name = "${sensor.name} ${sensor.stringType}".lowercase()
            sensor.type == Sensor.TYPE_PROXIMITY || proximityNameHints.any { h -> name.contains(h) }
        }
    }

    /**
     * Returns the default proximity sensor, or failing that the first entry of the proximity list,
     * or null when the device reports neither.
     */
    private fun findProximitySensor(): Sensor? {
        // 優先使用 getDefaultSensor，但如果失敗則使用 getSensorList
        val defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        if (defaultSensor != null) {
            Log.d("ProximityHandler", "Found proximity sensor via getDefaultSensor: ${defaultSensor.name}")
            return defaultSensor
        }
        
        val sensorList = sensorManager.getSensorList(Sensor.TYPE_PROXIMITY)
        if (sensorList.isNotEmpty()) {
            val sensor = sensorList[0]
            Log.d("ProximityHandler", "Found proximity sensor via getSensorList: ${sensor.name}")
            return sensor
        }
        
        Log.w("ProximityHandler", "No proximity sensor found on this device")
        return null
    }

    /**
     * Names in the order getSensorList returns them, wrapped in an ArrayList for the channel
     * payload.
     */
    private fun listSensorNames(): ArrayList<String?> =
        ArrayList(sensorManager.getSensorList(Sensor.TYPE_ALL).map { it.name })

    /**
     * Flattens sensor metadata into channel-encodable values; minDelay is in microseconds, and
     * reportingMode is passed as the raw platform constant.
     */
    private fun sensorToMap(sensor: Sensor): Map<String, Any?> =
        mapOf(
            "name" to sensor.name,
            "vendor" to sensor.vendor,
            "type" to sensor.type,
            "stringType" to sensor.stringType,
            "version" to sensor.version,
            "maxRange" to sensor.maximumRange,
            "resolution" to sensor.resolution,
            "power" to sensor.power,
            "minDelayUs" to sensor.minDelay,
            "reportingMode" to sensor.reportingMode,
            "isWakeUpSensor" to sensor.isWakeUpSensor
        )

    // 取得 monitor 用的 proximity wake lock（最多 30 秒），已持有或不支援時略過
    private fun acquireWakeLock() {
        // Skips creating a second lock while one is still held; after a timeout isHeld is false,
        // so a new lock replaces the stale reference.
        if (wakeLock?.isHeld == true) return
        try {
            // Checked before newWakeLock so an unsupported level logs and returns, and no lock is
            // created.
            if (!powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                Log.d("ProximityHandler", "monitor wake lock: 這台不支援，略過")
                return
            }
            val wl = powerManager.newWakeLock(
                @Suppress("DEPRECATION") PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                "iMCheck:proximityMonitor"
            )
            // The 30 second timeout lets the system drop the lock even if stopListening is never
            // called.
            @Suppress("WakelockTimeout")
            wl.acquire(30_000L)
            wakeLock = wl
            Log.d("ProximityHandler", "monitor wake lock acquired")
        } catch (e: Exception) {
            Log.w("ProximityHandler", "monitor wake lock acquire 失敗", e)
        }
    }

    /**
     * Clears the field in finally, so even a failed release leaves the next acquireWakeLock to
     * start from a fresh lock.
     */
    private fun releaseWakeLock() {
        val wl = wakeLock ?: return
        try {
            if (wl.isHeld) wl.release()
            Log.d("ProximityHandler", "monitor wake lock released")
        } catch (e: Exception) {
            Log.w("ProximityHandler", "monitor wake lock release 失敗", e)
        } finally {
            wakeLock = null
        }
    }

    // 用一個暫時的 SensorEventListener 註冊/反註冊單一 sensor，用來判斷它是否真的可訂閱（不留下常駐訂閱）
    private fun tryRegister(sensor: Sensor): Boolean {
        // Discards every event; only the boolean from registerListener matters, and the listener
        // is unregistered right away.
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {}
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        return try {
            val ok = sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            sensorManager.unregisterListener(listener)
            ok
        } catch (e: Exception) {
            Log.w("ProximityHandler", "tryRegister [${sensor.name}] 失敗", e)
            false
        }
    }

    private val proximityListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            event?.let {
                // 紀錄本次 event 是來自哪顆 sensor（default 或 candidate）
                val label = when {
                    it.sensor.type == Sensor.TYPE_PROXIMITY -> "default"
                    // 與預設 proximity sensor 同名同型別者也視為 default
                    proximitySensor != null &&
                        proximitySensor.name == it.sensor.name &&
                        proximitySensor.stringType == it.sensor.stringType -> "default"
                    else -> "candidate:${it.sensor.name}"
                }
                // Stores a copy rather than the event's own array, so a stored entry stays as it
                // was when later events arrive.
                readings[label] = it.values.clone()

                // value < maxRange 且不是 NO_CONTACT 才視為 near（far 時回報 maxRange）
                val maxRange = it.sensor.maximumRange
                val isProximityType = it.sensor.type == Sensor.TYPE_PROXIMITY
                // Repeats the label test so that a sensor equal to the default is decoded as near
                // or far, even if its type constant differs.
                val sameAsDefault = proximitySensor != null &&
                    proximitySensor.name == it.sensor.name &&
                    proximitySensor.stringType == it.sensor.stringType
                val valueText: String = if (isProximityType || sameAsDefault) {
                    val v = it.values[0]
                    // A reading counts as near only when the value is below the sensor's maxRange
                    // (a sensor reports maxRange when far) and is not the NO_CONTACT status. For
                    // example, maxRange 1.0 gives "near" for 0.0 and "far" for 1.0.
                    val isNear = v < maxRange && v != SensorManager.SENSOR_STATUS_NO_CONTACT.toFloat()
                    if (isNear) "near" else "far"
                } else {
                    // Non-standard candidates are reported raw; for example, values of 1.0 and 0.5
                    // give "values[2] = 1.000,0.500".
                    val n = it.values.size
                    val nums = (0 until n).map { idx -> "%.3f".format(it.values[idx]) }
                    "values[$n] = " + nums.joinToString(",")
                }

                // 只有 TYPE_PROXIMITY 的事件會更新 near 狀態
                if (isProximityType) {
                    lastValue = (valueText == "near")
                }

                // Every event carries near as the last standard reading, so a candidate event sent
                // before any standard event has near as null.
                eventSink?.invokeMethod("onProximityChanged",
                    mapOf(
                        "near" to lastValue,
                        "value" to valueText,
                        "sensor" to label,
                        "timestamp" to System.currentTimeMillis(),
                        "accuracy" to it.accuracy
                    )
                )
            }
        }

        // Accuracy changes send only the accuracy and the sensor name, with no near, value or
        // timestamp keys.
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            eventSink?.invokeMethod("onProximityChanged", mapOf("accuracy" to accuracy, "sensor" to (sensor?.name ?: "unknown")))
        }
    }

    /**
     * Unknown method names fall through to notImplemented, and each branch answers result exactly
     * once.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "isSupported" -> {
                result.success(proximitySensor != null)
            }
            "getSensorInfo" -> {
                // Either detailed metadata for the resolved sensor, or available false together
                // with every sensor name to help diagnosis.
                val info = proximitySensor?.let { sensor ->
                    mapOf(
                        "available" to true,
                        "name" to sensor.name,
                        "vendor" to sensor.vendor,
                        "version" to sensor.version,
                        "maxRange" to sensor.maximumRange,
                        "resolution" to sensor.resolution,
                        "power" to sensor.power
                    )
                } ?: mapOf(
                    "available" to false,
                    "availableSensors" to listSensorNames()
                )
                result.success(info)
            }
            "startMonitoring" -> {
                // 是否在監測期間持有 wake lock，預設 false
                val holdWakeLock = call.argument<Boolean>("holdWakeLock") ?: false

                // Checked before the monitoring flag, so a device without a sensor always gets an
                // error, even on repeated calls.
                if (proximitySensor == null) {
                    Log.e("ProximityHandler", "Proximity sensor not available")
                    result.error("SENSOR_NOT_AVAILABLE", "Proximity sensor not found on this device", mapOf(
                        "availableSensors" to listSensorNames()
                    ))
                    return
                }
                
                // A repeat start returns true without registering again; the holdWakeLock argument
                // of that call is ignored.
                if (monitoring) {
                    Log.d("ProximityHandler", "Already monitoring, returning success")
                    result.success(true)
                    return
                }
                
                try {
                    Log.d("ProximityHandler", "Starting proximity monitoring...")
                    Log.d("ProximityHandler", "Sensor info: name=${proximitySensor.name}, vendor=${proximitySensor.vendor}, maxRange=${proximitySensor.maximumRange}")
                    
                    // 重置狀態
                    lastValue = null
                    readings.clear()
                    // The lock is taken before registration, so the failure and exception paths
                    // below must release it.
                    if (holdWakeLock) acquireWakeLock()
                    // 訂閱所有候選 sensor，單顆註冊失敗不中斷，繼續註冊其他 sensors
                    var regOk = false
                    // One listener is registered on every candidate sensor, and a failed
                    // registration only clears that sensor's ok flag.
                    for (s in candidateSensors) {
                        val ok = sensorManager.registerListener(proximityListener, s, SensorManager.SENSOR_DELAY_UI)
                        Log.d("ProximityHandler", "registerListener [${s.name}] → $ok")
                        if (ok) {
                            regOk = true
                        }
                    }
                    
                    // 只要有任何 sensor 成功註冊就認為監測已開始
                    if (regOk) {
                        monitoring = true
                        Log.d("ProximityHandler", "Proximity sensor registered successfully")
                        // 送出初次值，讓 UI 重設
                        handler.postDelayed({
                            eventSink?.invokeMethod("onProximityChanged", mapOf(
                                "near" to null,
                                "value" to "starting",
                                "timestamp" to System.currentTimeMillis()
                            ))
                        }, 200)
                        result.success(true)
                    } else {
                        Log.e("ProximityHandler", "Failed to register proximity sensor listener")
                        // Released here so that a failed start holds no lock.
                        releaseWakeLock()
                        result.error("SENSOR_REGISTRATION_FAILED", "Failed to register proximity sensor listener", mapOf(
                            "sensorName" to (proximitySensor.name ?: "unknown"),
                            "sensorVendor" to (proximitySensor.vendor ?: "unknown")
                        ))
                    }
                } catch (e: Exception) {
                    Log.e("ProximityHandler", "Error starting proximity monitoring", e)
                    // Removes any sensors that registered before the exception; monitoring stays
                    // false.
                    sensorManager.unregisterListener(proximityListener)
                    releaseWakeLock()
                    result.error("SENSOR_ERROR", "Error starting proximity monitoring: ${e.message}", null)
                }
            }
            "stopMonitoring" -> {
                // Always answers true, whether or not monitoring was running.
                stopListening()
                result.success(true)
            }
            "getProximityDiagnostics" -> {
                // 不只查 TYPE_PROXIMITY，列出全部並以名稱提示標記候選
                val all = sensorManager.getSensorList(Sensor.TYPE_ALL)
                // Despite its name this is the list of proximity sensors; its size gives the count
                // below.
                val proxCount = sensorManager.getSensorList(Sensor.TYPE_PROXIMITY)
                val hintedSensors = all.filter { s ->
                    val n = "${s.name} ${s.stringType}".lowercase(Locale.ROOT)
                    proximityNameHints.any { h -> n.contains(h) }
                }
                // wake lock 支援度 diagnostics
                val wakeSupported = try {
                    powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
                } catch (e: Exception) {
                    Log.w("ProximityHandler", "isWakeLockLevelSupported 查詢失敗", e)
                    null
                }
                val diag = mapOf(
                    "defaultProximitySensor" to proximitySensor?.let { sensorToMap(it) },
                    "proximitySensorCount" to proxCount.size,
                    "proximitySensors" to proxCount.map { sensorToMap(it) },
                    // hintedSensors：只含「沒有被標為 TYPE_PROXIMITY」的候選；TYPE_PROXIMITY 的已出現在上面 proximitySensors
                    "nameHintedSensors" to hintedSensors.filter { s ->
                        s.type != Sensor.TYPE_PROXIMITY
                    }.map { sensorToMap(it) },
                    "totalSensorCount" to all.size,
                    "proximityWakeLockSupported" to wakeSupported
                )
                result.success(diag)
            }
            "canObserveProximity" -> {
                // 列舉名稱符合提示的候選 sensor，逐顆實際嘗試註冊，回報哪顆可以訂閱事件
                val all = sensorManager.getSensorList(Sensor.TYPE_ALL)
                // Unlike candidateSensors, this filter uses name hints only, so a TYPE_PROXIMITY
                // sensor whose name lacks a hint is left out of rows; standardRegistrable covers
                // the default sensor separately.
                val candidates = all.filter { s ->
                    val n = "${s.name} ${s.stringType}".lowercase(Locale.ROOT)
                    proximityNameHints.any { h -> n.contains(h) }
                }
                val rows = candidates.map { s ->
                    val isStandard = s.type == Sensor.TYPE_PROXIMITY
                    // Registers a throwaway listener, so an active monitoring registration on
                    // proximityListener is not touched.
                    val reg = tryRegister(s)
                    mapOf(
                        "name" to s.name,
                        "vendor" to s.vendor,
                        "type" to s.type,
                        "stringType" to s.stringType,
                        "power" to s.power.toDouble(),
                        "isStandardType" to isStandard,
                        "registrable" to reg,
                    )
                }
                // 標準 TYPE_PROXIMITY 單獨成一欄
                val standardRegistrable = proximitySensor?.let { tryRegister(it) } ?: false
                val payload: Map<String, Any> = mapOf(
                    "sensors" to rows,
                    "standardRegistrable" to standardRegistrable
                )
                Log.i("ProximityHandler", "canObserveProximity（僅證據，判定在 Dart）：")
                rows.forEach { Log.i("ProximityHandler", "  $it") }
                result.success(payload)
            }
            "probeWithProximityWakeLock" -> {
                // 在持有 PROXIMITY_SCREEN_OFF_WAKE_LOCK 的期間收集 TYPE_PROXIMITY event
                val durationMs = (call.argument<Int>("durationMs") ?: 2500).coerceIn(500, 5000)
                // Filled by the collector for the length of the probe; only copies of it are
                // returned.
                val events = ArrayList<Map<String, Any>>()
                val collector = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent?) {
                        event?.let {
                            events.add(mapOf(
                                "maxRange" to it.sensor.maximumRange.toDouble(),
                                "value" to it.values[0].toDouble(),
                                "timestamp" to System.currentTimeMillis(),
                            ))
                        }
                    }
                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
                }
                // 查詢裝置是否支援 PROXIMITY_SCREEN_OFF_WAKE_LOCK
                val supported = try {
                    powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
                } catch (e: Exception) {
                    Log.w("ProximityHandler", "isWakeLockLevelSupported 查詢失敗", e)
                    // Here a failed query counts as unsupported, unlike the diagnostics branch,
                    // which reports null.
                    false
                }
                if (!supported) {
                    Log.d("ProximityHandler", "probe: 這台不支援 PROXIMITY_SCREEN_OFF_WAKE_LOCK")
                    result.success(mapOf(
                        "wakeLockSupported" to false,
                        "acquired" to false,
                        "eventCount" to 0,
                        "values" to emptyList<Map<String, Any>>(),
                        "note" to "device does not support PROXIMITY_SCREEN_OFF_WAKE_LOCK"
                    ))
                    return
                }
                if (proximitySensor == null) {
                    Log.d("ProximityHandler", "probe: 支援 wake lock 但沒有 TYPE_PROXIMITY，判定為系統託管/虛擬實作")
                    result.success(mapOf(
                        "wakeLockSupported" to true,
                        "acquired" to false,
                        "eventCount" to 0,
                        "values" to emptyList<Map<String, Any>>(),
                        "note" to "wake lock supported but no TYPE_PROXIMITY sensor to observe"
                    ))
                    return
                }
                // probe 專用的 wake lock，與 monitor 的 wake lock 分開
                val wl = Ref.ObjectRef<PowerManager.WakeLock?>()
                val done = Ref.BooleanRef()
                // 統一結束點，無論路徑都保證 release wake lock + unregister listener，且只回傳一次
                val finish: (Map<String, Any>) -> Unit = { payload -> finishProbe(done, this, collector, wl, result, payload) }
                try {
                    // The timeout is durationMs plus one second, for example 2500 gives 3500 ms,
                    // so the lock lapses on its own shortly after the probe even if finish never
                    // runs.
                    @Suppress("DEPRECATION")
                    wl.element = powerManager.newWakeLock(
                        PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                        "iMCheck:proximityProbe"
                    )
                    // 帶逾時取得，逾時比探測時間多 1 秒
                    wl.element!!.acquire(durationMs.toLong() + 1000L)
                    // The collector is registered only on the resolved default sensor, not on the
                    // name-hinted candidates.
                    sensorManager.registerListener(collector, proximitySensor, SensorManager.SENSOR_DELAY_UI)
                    Log.d("ProximityHandler", "probe: 開始，${durationMs} ms")
                    // 探測時間到後結束並回傳收集到的事件
                    handler.postDelayed({
                        // toList sends a snapshot of the events collected up to the moment the
                        // timer fires.
                        finish(mapOf(
                            "wakeLockSupported" to true,
                            "acquired" to true,
                            "eventCount" to events.size,
                            "values" to events.toList(),
                            "durationMs" to durationMs
                        ))
                    }, durationMs.toLong())
                } catch (e: Exception) {
                    Log.e("ProximityHandler", "probe 失敗", e)
                    // If newWakeLock and acquire succeeded before the exception, finishProbe still
                    // releases the lock, because wl.element holds it.
                    finish(mapOf(
                        "wakeLockSupported" to true,
                        "acquired" to false,
                        "eventCount" to events.size,
                        "values" to events.toList(),
                        "error" to (e.message ?: e.toString())
                    ))
                }
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Callable outside the channel; the unregister and state reset run only while monitoring is
     * active.
     */
    fun stopListening() {
        if (monitoring) {
            Log.d("ProximityHandler", "Stopping proximity monitoring")
            try {
                sensorManager.unregisterListener(proximityListener)
            } catch (e: Exception) {
                Log.e("ProximityHandler", "Error unregistering listener", e)
            }
            monitoring = false
            lastValue = null
            readings.clear()
        }
        // 無論是否在監測中都釋放 wake lock
        releaseWakeLock()
    }
}
