/*
 * Answers Flutter method-channel calls with device facts, and the constructor's mode decides which
 * set of method names it serves: mode 0 handles storage, memory, Android ID, installer and
 * model-identifier queries, and any other mode handles only hasFeature. Each branch catches its
 * own exceptions and turns failure into null, false or an error result, so every call gets a
 * reply. Storage tries StorageStatsManager first and falls back to StatFs on the data directory.
 * Model identifiers come from getSystemProperty, which tries reflection and then a getprop
 * process. hasFeature delegates to checkFeature, which combines PackageManager feature flags with
 * sensor, vibrator and audio-device lookups.
 */
package app.bridge

import android.app.ActivityManager
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.provider.Settings
import com.taldario.imdiagnostic.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 「設備綜合」(DeviceInfo) 的原生側處理。<br>
 * 兩個模式：模式 0 處理容量、記憶體、機型識別、安裝來源與 Android ID；其他模式處理 [hasFeature] 硬體功能存在性。
 * 純探測，不觸發任何需要使用者授權的行為。
 */
class DeviceInfoHandler(
    private val activity: MainActivity,
    private val mode: Int,
) : MethodChannel.MethodCallHandler {

    /**
     * Dispatch runs on two levels, mode first and method name second, so a method that belongs to
     * the other mode's set gets notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (mode) {
            0 -> when (call.method) {
                "getStorageInfo" -> {
                    try {
                        // If the service is null, the unchecked cast throws; the catch below then
                        // sends control to the StatFs fallback instead of failing the call.
                        val storageStatsManager = activity.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                        val uuid = StorageManager.UUID_DEFAULT
                        val totalBytes = storageStatsManager.getTotalBytes(uuid)
                        val availableBytes = storageStatsManager.getFreeBytes(uuid)

                        // The log uses integer division by 1024^3, so 127,999,999,999 bytes logs
                        // as 119GB; the result map still carries exact byte counts.
                        android.util.Log.d("DeviceInfoHandler",
                            "Storage (StorageStatsManager): total=${totalBytes / (1024*1024*1024)}GB, " +
                            "available=${availableBytes / (1024*1024*1024)}GB")

                        // usedBytes is derived as total minus free; for example, 128,000,000,000
                        // total and 40,000,000,000 free gives 88,000,000,000 used.
                        result.success(mapOf(
                            "totalBytes" to totalBytes,
                            "availableBytes" to availableBytes,
                            "usedBytes" to (totalBytes - availableBytes),
                        ))
                        // Without this return, control would fall into the StatFs block and call
                        // result.success a second time on the same Result.
                        return
                    } catch (e: Exception) {
                        // The failure is only logged here; execution continues into the fallback.
                        android.util.Log.w("DeviceInfoHandler", "StorageStatsManager failed, falling back to StatFs", e)
                    }

                    try {
                        // StatFs reports statistics for the filesystem that holds the data
                        // directory; availableBytes counts only space usable by apps, not blocks
                        // reserved for the system.
                        val stat = StatFs(Environment.getDataDirectory().path)
                        val totalBytes = stat.totalBytes
                        val availableBytes = stat.availableBytes

                        android.util.Log.d("DeviceInfoHandler",
                            "Storage (StatFs): total=${totalBytes / (1024*1024*1024)}GB, " +
                            "available=${availableBytes / (1024*1024*1024)}GB")

                        result.success(mapOf(
                            "totalBytes" to totalBytes,
                            "availableBytes" to availableBytes,
                            "usedBytes" to (totalBytes - availableBytes),
                        ))
                    } catch (e: Exception) {
                        // Reached only when both the StorageStatsManager path and the StatFs path
                        // have thrown.
                        android.util.Log.e("DeviceInfoHandler", "Error getting storage info", e)
                        result.error("STORAGE_ERROR", "Failed to get storage info: ${e.message}", null)
                    }
                }
                "getMemoryInfo" -> {
                    try {
                        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val memoryInfo = ActivityManager.MemoryInfo()
                        activityManager.getMemoryInfo(memoryInfo)
                        // totalMem is RAM in bytes as the kernel reports it, and it is the only
                        // field this call returns.
                        val totalMem = memoryInfo.totalMem

                        android.util.Log.d("DeviceInfoHandler",
                            "Total RAM: $totalMem bytes (${totalMem / (1024*1024*1024)} GB)")

                        result.success(mapOf("totalBytes" to memoryInfo.totalMem))
                    } catch (e: Exception) {
                        android.util.Log.e("DeviceInfoHandler", "Error getting memory info", e)
                        result.error("MEMORY_ERROR", "Failed to get memory info: ${e.message}", null)
                    }
                }
                "getAndroidId" -> {
                    // Both a blank value and an exception become null, so the Dart side cannot
                    // tell "not set" from "failed"; this method never sends an error.
                    val androidId: String? = try {
                        // 取不到或為空白時回傳 null
                        val v = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                        if (v.isNullOrBlank()) null else v
                    } catch (e: Exception) {
                        android.util.Log.w("DeviceInfoHandler", "getAndroidId failed", e)
                        null
                    }
                    result.success(androidId)
                }
                "getInstallerPackage" -> {
                    // 安裝來源；非經商店安裝時為 null
                    val installer: String? = try {
                        val pm = activity.packageManager
                        // The API level picks the lookup path: InstallSourceInfo on API 30 and
                        // above, the older installer-name call below that.
                        val src = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                            // API 30 起改用 InstallSourceInfo
                            pm.getInstallSourceInfo(activity.packageName).installingPackageName
                        } else {
                            @Suppress("DEPRECATION")
                            pm.getInstallerPackageName(activity.packageName)
                        }
                        // The same blank-to-null rule as getAndroidId applies, so sideloaded
                        // installs and lookup failures both reach Dart as null.
                        if (src.isNullOrBlank()) null else src
                    } catch (e: Exception) {
                        android.util.Log.w("DeviceInfoHandler", "getInstallerPackage failed", e)
                        null
                    }
                    result.success(installer)
                }
                "getModelIdentifiers" -> {
                    // 行銷名稱(marketNames)：Build.MODEL/DEVICE/PRODUCT 多半只是型號代碼，
                    // 行銷名稱須從 system property 讀取。
                    val marketNames = ArrayList<String>()
                    // Non-blank values are kept in the order the keys are listed; duplicates are
                    // removed later by distinct.
                    for (prop in listOf(
                        // 通用 marketname property
                        "ro.product.marketname",
                        "ro.vendor.product.marketname",
                        "ro.product.vendor.marketname",
                        "ro.config.marketing_name",
                        "ro.product.odm.marketname",
                    )) {
                        // Each key that reflection cannot resolve launches a getprop process. This
                        // loop and the next one, together with the probe below, can therefore
                        // start up to 17 processes.
                        val v = getSystemProperty(prop)
                        if (!v.isNullOrBlank()) marketNames.add(v)
                    }

                    val modelCodes = ArrayList<String>()
                    for (prop in listOf(
                        // vivo
                        "ro.product.model.bbk",
                        "ro.vivo.oem.model",
                        "ro.vivo.product.model",
                        "ro.vivo.product.release.model",
                        "ro.vivo.update.model",
                        // 其他分區的 model property
                        "ro.product.system_ext.model",
                        "ro.product.odm.model",
                        "ro.product.vendor.model",
                        // oppo/realme
                        "ro.oppo.market.name",
                        "ro.separate.soft",
                        // fallback
                        "ro.build.product",
                    )) {
                        // Model codes are trimmed before the blank check, while marketing names
                        // are added exactly as returned.
                        val v = getSystemProperty(prop)?.trim()
                        if (!v.isNullOrBlank()) modelCodes.add(v)
                    }

                    // This probes a property that is normally set. Non-null means properties are
                    // readable at all, which lets the caller tell "no marketing property exists"
                    // from "the property reader does not work".
                    val propertyReaderOk = getSystemProperty("ro.product.model") != null

                    // distinct keeps the first occurrence and its order; for example, [X, Y, X]
                    // becomes [X, Y].
                    val map = mapOf(
                        "manufacturer" to Build.MANUFACTURER,
                        "brand" to Build.BRAND,
                        "model" to Build.MODEL,
                        "device" to Build.DEVICE,
                        "product" to Build.PRODUCT,
                        "marketNames" to marketNames.distinct(),
                        "modelCodes" to modelCodes.distinct(),
                        "propertyReaderOk" to propertyReaderOk,
                    )

                    // The map is complete at this point; the block below only writes logs and
                    // never changes what is returned.
                    android.util.Log.i("DeviceInfoHandler", "getModelIdentifiers: $map")

                    // 沒抓到行銷名稱 → 把名稱像行銷名稱／型號的 property 列進 log（最多 40 筆）。
                    if (marketNames.isEmpty()) {
                        try {
                            // getprop with no key prints every property as a "[key]: [value]"
                            // line, and error output is merged into the same stream.
                            val process = ProcessBuilder("getprop").redirectErrorStream(true).start()
                            // All output is read before waitFor, so the child process cannot block
                            // on a full output pipe.
                            val lines = process.inputStream.bufferedReader().use { it.readLines() }
                            process.waitFor()
                            val keys = lines
                                .filter { line ->
                                    val k = line.substringBefore(']').substringAfter("[").lowercase()
                                    k.contains("market") || k.contains("marketing") || k.contains("model")
                                        || k.contains("device_name") || k.contains("devicename")
                                }
                            // The count covers every matching line, but only the first 40 are
                            // logged.
                            android.util.Log.i("DeviceInfoHandler", "行銷名稱候選 property（共 ${keys.size} 筆）：")
                            keys.take(40).forEach { android.util.Log.i("DeviceInfoHandler", "  $it") }
                        } catch (e: Exception) {
                            android.util.Log.w("DeviceInfoHandler", "列舉 property 失敗", e)
                        }
                    }

                    // The reply is sent only after the diagnostic process finishes, so that work
                    // adds to the call's latency.
                    result.success(map)
                }
                else -> result.notImplemented()
            }
            else -> when (call.method) {
                "hasFeature" -> {
                    // A missing name is the only case that returns an error; any exception during
                    // the check is reported as false.
                    val name = call.argument<String>("name")
                    if (name == null) {
                        result.error("INVALID_ARG", "missing name", null)
                    } else {
                        try {
                            result.success(checkFeature(name))
                        } catch (e: Exception) {
                            // 檢查時出錯一律視為不具備
                            result.success(false)
                        }
                    }
                }
                else -> result.notImplemented()
            }
        }
    }

    /**
     * 硬體功能存在性檢查；未知的功能名回傳 false。
     */
    fun checkFeature(name: String): Boolean {
        // checkFeature is public, so it can be used without going through the method channel.
        val pm = activity.packageManager
        return when (name) {
            "proximity" -> hasSensor(Sensor.TYPE_PROXIMITY)
            "magnetometer" -> hasSensor(Sensor.TYPE_MAGNETIC_FIELD)
            "gyroscope" -> hasSensor(Sensor.TYPE_GYROSCOPE)
            "cellular" -> pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ||
                pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_SUBSCRIPTION)
            "nfc" -> pm.hasSystemFeature(PackageManager.FEATURE_NFC)
            "flash" -> pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            "vibrator" -> try {
                // API 31 起改用 VibratorManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    (activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? android.os.VibratorManager)
                        ?.defaultVibrator?.hasVibrator() == true
                } else {
                    @Suppress("DEPRECATION")
                    (activity.getSystemService(Context.VIBRATOR_SERVICE) as? android.os.Vibrator)?.hasVibrator() == true
                }
            } catch (_: Exception) { false }
            "earpiece" -> try {
                // 輸出裝置中是否有內建聽筒
                (activity.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
                    ?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                    ?.any { it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE } ?: false
            } catch (_: Exception) { false }
            else -> false // 未知功能名
        }
    }

    /**
     * Returns true only if a default sensor of the given type exists; a null SensorManager makes
     * the safe call yield null, which compares as false.
     */
    private fun hasSensor(type: Int): Boolean =
        (activity.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)
            ?.getDefaultSensor(type) != null

    companion object {
        /**
         * 讀取 system property：先以反射呼叫 `android.os.SystemProperties.get`，
         * 取不到或為空白時改執行 `getprop <key>`；仍為空白或失敗時回傳 null。
         */
        fun getSystemProperty(key: String): String? {
            // Reflection is tried first, and a blank string counts as missing, the same as null.
            val viaReflection: String? = try {
                val cls = Class.forName("android.os.SystemProperties")
                val get = cls.getMethod("get", String::class.java)
                (get.invoke(null, key) as? String)?.takeIf { it.isNotBlank() }
            } catch (e: Exception) {
                android.util.Log.d("DeviceInfoHandler", "SystemProperties 反射讀取失敗 ($key): ${e.javaClass.simpleName}")
                null
            }
            // Reaching the fallback means reflection threw or returned blank, and each such call
            // costs one getprop process.
            if (viaReflection != null) return viaReflection

            // 後備：執行 `getprop <key>`，空白回傳 null
            return try {
                // Error output is merged into standard output, so everything the command prints is
                // read as the value.
                val proc = ProcessBuilder("getprop", key)
                    .redirectErrorStream(true).start()
                // Output is read fully before waitFor and trimmed, which removes the trailing
                // newline getprop prints.
                val out = proc.inputStream.bufferedReader().use { it.readText() }.trim()
                proc.waitFor()
                // The exit code is not checked; only blank output becomes null.
                out.ifBlank { null }
            } catch (e: Exception) {
                android.util.Log.d("DeviceInfoHandler", "getprop 讀取失敗 ($key): ${e.javaClass.simpleName}")
                null
            }
        }
    }
}
