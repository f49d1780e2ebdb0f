/*
 * Answers method-channel calls about the ambient light sensor: whether one exists, starting and
 * stopping a SENSOR_DELAY_UI registration, and reading the last lux value. The sensor is looked up
 * once at construction, with the first listed light sensor as fallback. A SensorListener built
 * around this handler is registered and unregistered, and the listening flag keeps it from being
 * registered twice. Starting or stopping resets lastLux to -1, so getLux returns -1 unless a
 * reading has been stored since.
 */
package app.bridge

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.flutter.plugin.common.MethodCall
import com.taldario.imdiagnostic.MainActivity
import io.flutter.plugin.common.MethodChannel

class LightSensorHandler(activity: MainActivity) : MethodChannel.MethodCallHandler {

    @JvmField
    var eventSink: MethodChannel? = null

    /**
     * True only between a successful registerListener and stopListening; startMonitoring returns
     * early while it is set.
     */
    @JvmField
    var listening = false

    @JvmField
    val sensorManager: SensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Null when no light sensor exists; isSupported reports this, and startMonitoring refuses to
     * register without one.
     */
    @JvmField
    val lightSensor: Sensor?

    @JvmField
    val mainHandler: Handler

    /**
     * The value -1 means no reading since the last start or stop; getLux returns it as a Double.
     */
    @JvmField
    var lastLux: Float

    @JvmField
    val sensorListener: SensorListener

    init {
        // 預設感測器不存在時，改用感測器清單中的第一個
        var sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
        if (sensor != null) {
            Log.d("LightSensorHandler", "Found light sensor via getDefaultSensor: ${sensor.name}")
        } else {
            val alternatives = sensorManager.getSensorList(Sensor.TYPE_LIGHT)
            if (alternatives.isNotEmpty()) {
                Log.d("LightSensorHandler", "Found light sensor via getSensorList: ${alternatives[0].name}")
                sensor = alternatives[0]
            } else {
                Log.w("LightSensorHandler", "No ambient light sensor on this device")
                sensor = null
            }
        }
        lightSensor = sensor
        mainHandler = Handler(Looper.getMainLooper())
        lastLux = -1f
        // The listener is built last, after the sensor, handler and lastLux are set.
        sensorListener = SensorListener(this, 0)
    }

    // MethodCall Handler
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "isSupported" -> {
                result.success(lightSensor != null)
            }

            "startMonitoring" -> {
                if (lightSensor == null) {
                    result.error(
                        "SENSOR_NOT_AVAILABLE",
                        "No ambient light sensor on this device",
                        null
                    )
                    return
                }

                // A second start while already listening succeeds without registering again.
                if (listening) {
                    result.success(true)
                    return
                }

                try {
                    // Reset before registering so a value from an earlier session is never
                    // returned as current.
                    lastLux = -1f
                    val success = sensorManager.registerListener(
                        sensorListener,
                        lightSensor,
                        SensorManager.SENSOR_DELAY_UI
                    )

                    // When registerListener returns false, listening stays false, so a later start
                    // tries again.
                    if (success) {
                        listening = true
                        Log.d("LightSensorHandler", "Light sensor registered: " +
                                "name=${lightSensor.name}, maxRange=${lightSensor.maximumRange}")
                        result.success(true)
                    } else {
                        result.error(
                            "SENSOR_REGISTRATION_FAILED",
                            "Failed to register light sensor listener",
                            null
                        )
                    }
                } catch (e: Exception) {
                    Log.e("LightSensorHandler", "Error starting light monitoring", e)
                    result.error(
                        "SENSOR_ERROR",
                        "Error starting light monitoring: ${e.message}",
                        null
                    )
                }
            }

            "stopMonitoring" -> {
                // Succeeds even when nothing was listening, since stopListening does nothing when
                // idle.
                stopListening()
                result.success(true)
            }

            "getLux" -> {
                // 立即回傳最後一次的讀值，而不是等待下一次傳感器事件
                result.success(lastLux.toDouble())
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    // 停止監聽
    fun stopListening() {
        // Only acts while listening. The flag is cleared and lastLux reset even if
        // unregisterListener throws, so a later start registers afresh.
        if (listening) {
            try {
                sensorManager.unregisterListener(sensorListener)
            } catch (e: Exception) {
                Log.e("LightSensorHandler", "Error unregistering light listener", e)
            }
            listening = false
            lastLux = -1f
        }
    }
}
