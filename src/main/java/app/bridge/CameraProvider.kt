/*
 * Computes one of several camera, NFC, scanner and sensor values on demand, choosing the
 * computation by the integer selector and casting the untyped source to whatever that branch
 * needs. Callers build one instance per pairing of source and selector and call it like a
 * function. A selector paired with the wrong kind of source fails with ClassCastException. No
 * result is cached, so each call recomputes, queries system services again or blocks on futures
 * again. The largest branch assembles the per-camera list of device quirks, and another picks
 * proximity-like sensors from the sensor list.
 */
package app.bridge

import C.ConfigHolder

import I.ContextHelper

import O.G0
import O.QuirkSettings
import O.QuirkSettingsHolder

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Sensor
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.util.Log

import androidx.camera.camera2.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk
import androidx.camera.camera2.compat.quirk.AspectRatioLegacyApi21Quirk
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk
import androidx.camera.camera2.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk
import androidx.camera.camera2.compat.quirk.CaptureSessionStuckQuirk
import androidx.camera.camera2.compat.quirk.CloseCaptureSessionOnVideoQuirk
import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk
import androidx.camera.camera2.compat.quirk.FinalizeSessionOnCloseQuirk
import androidx.camera.camera2.compat.quirk.FlashTooSlowQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFlashNotFireQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureWashedOutImageQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk
import androidx.camera.camera2.compat.quirk.JpegCaptureDownsizingQuirk
import androidx.camera.camera2.compat.quirk.JpegHalCorruptImageQuirk
import androidx.camera.camera2.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.camera2.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.compat.quirk.QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk
import androidx.camera.camera2.compat.quirk.TemporalNoiseQuirk
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk
import androidx.camera.camera2.compat.quirk.YuvImageOnePixelShiftQuirk

import c3.X

import com.taldario.imdiagnostic.MainActivity

import d0.CameraDataSource

import d3.e1
import d3.f1
import d3.k1

import D.ExecutorProvider

import M4.CameraHost

import p0.ProfileSource

import P4.NfcTagState
import P4.TagCallback

import d6.ScannerController

import t.CharacteristicsHolder
import t.PropertiesHolder

import y.ObservableResult
import y.ObservableValue

import A.CameraPropertiesAdapter

import B.r

import v.a

import w.FutureHolder

import e4.EventChannel

import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/**
 * Any selector other than those matched below reaches the final branch, which treats source as an
 * ObservableValue and returns its value's result.
 */
class CameraProvider(val source: Any, val selector: Int) : () -> Any? {

    /**
     * Each branch compares selector with a different constant, so the order of branches does not
     * change the result. The declared result is Any?, so callers cast it back to the type that
     * branch produces.
     */
    override fun invoke(): Any? = when {
        // Reads output sizes for ImageFormat.PRIVATE from the map that the ProfileSource holds.
        // Nothing here checks or replaces a null result.
        selector == 9 -> (source as ProfileSource).map.getOutputSizes(ImageFormat.PRIVATE)
        // Unlike the quirk branch, nothing here catches exceptions thrown by get, so they reach
        // the caller.
        selector == 14 -> (source as FutureHolder).future.get() as ObservableValue
        // Selector 6 and selector 0 both return the system CameraManager, from different owners of
        // a Context.
        selector == 6 -> ((source as CameraHost).context).getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // primary must actually be a MainActivity. Any other object makes this cast throw.
        selector == 0 -> ((source as DiagnosticHandler).primary as MainActivity).getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Here source is itself a no-argument function, and its result is cast to Handler.
        selector == 3 -> (source as () -> Any?)() as Handler
        selector == 4 -> (source as ExecutorProvider).provide() as Executor
        selector == 10 -> {
            // Wraps the holder's properties in a new adapter on each call.
            val h = source as PropertiesHolder
            CameraPropertiesAdapter(h.properties)
        }
        // A new ContextHelper is created on every call, even for the same context.
        selector == 5 -> ContextHelper(source as Context)
        // The value returned by get must be a CameraDataSource, or the cast throws.
        selector == 2 -> (source as ConfigHolder).value.get() as CameraDataSource
        // The provider field is cast to a, and the result of the chained calls with the
        // UltraWideFlashCaptureUnderexposureQuirk class is returned unchanged.
        selector == 15 -> (
            (source as EventChannel)
                .provider as a
            )
                .a()
                .a(UltraWideFlashCaptureUnderexposureQuirk::class.java)
        selector == 11 -> {
            // checkNotNull throws IllegalStateException when the characteristics hold no stream
            // configuration map, so this branch never returns null.
            checkNotNull(
                (source as CharacteristicsHolder).characteristics
                    .c(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            )
        }
        selector == 7 -> {
            // Reads the shared NfcTagState, so the answer reflects whichever tag was polled last.
            // With no NDEF tech it reports an error through the callback and returns false.
            // Example: a cached tag with a null ndefTech gives code "405" and false. With no
            // cached tag the code is "406".
            val session = source as TagCallback
            when {
                NfcTagState.ndefTech == null -> {
                    val hasTag = NfcTagState.tagCache != null
                    if (!hasTag) {
                        session.reportError("406", "No tag polled", null)
                    } else {
                        session.reportError("405", "NDEF not supported on current tag", null)
                    }
                    false
                }
                else -> true
            }
        }
        selector == 8 -> {
            // The active session is restarted only while isScanning is set. A null activeSession
            // is skipped without error, and the branch returns Unit either way.
            val handler = source as ScannerController
            if (handler.isScanning) {
                handler.activeSession?.start()
            }
            Unit
        }
        selector == 13 -> {
            // Builds the quirk list for one camera. Each quirk below is added only when
            // quirkSettings.a returns true for that quirk's class and the device condition
            // computed beside it. The quirks are added in the order they are checked.
            val quirkInfo = source as a
            // Current quirk settings snapshot from the settings holder's observable.
            val quirkSettings = try {
                // The checked exceptions from get are rethrown as AssertionError, so a failing
                // settings observable stops the whole branch instead of yielding a partial list.
                QuirkSettingsHolder.c.a.e().get() as QuirkSettings
            } catch (e: ExecutionException) {
                throw AssertionError("Unexpected error in QuirkSettings StateObservable", e)
            } catch (e: InterruptedException) {
                throw AssertionError("Unexpected error in QuirkSettings StateObservable", e)
            }
            val quirks = mutableListOf<Any>()

            // When quirkInfo.a is null, every check is skipped and an empty list is returned after
            // the error log.
            val cc = quirkInfo.a
            if (cc != null) {

                // r.c(cc) is called again for each quirk that uses it, so no earlier result is
                // reused.
                if (quirkSettings.a(AeFpsRangeLegacyQuirk::class.java, r.c(cc))) {
                    quirks.add(AeFpsRangeLegacyQuirk(cc))
                }

                // True only for Samsung by manufacturer or brand, below API 33, on a front lens.
                // Example: a Samsung-branded phone on API 32 using its front camera passes.
                if (quirkSettings.a(AfRegionFlipHorizontallyQuirk::class.java,
                        ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true) || "Samsung".equals(Build.BRAND, ignoreCase = true))
                        && Build.VERSION.SDK_INT < 33
                        && cc.c(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT)) {
                    quirks.add(AfRegionFlipHorizontallyQuirk())
                }

                r.c(cc)
                // The condition passed is a fixed false, so whether this quirk is added rests on
                // quirkSettings alone. The same holds for CaptureSessionStuckQuirk and
                // TextureViewIsClosedQuirk.
                if (quirkSettings.a(AspectRatioLegacyApi21Quirk::class.java, false)) {
                    quirks.add(AspectRatioLegacyApi21Quirk())
                }

                if (quirkSettings.a(CamcorderProfileResolutionQuirk::class.java, r.c(cc))) {
                    // This quirk is built from quirkInfo.b. Selector 12 later reads sizes back out
                    // of such an instance.
                    quirks.add(CamcorderProfileResolutionQuirk(quirkInfo.b))
                }

                // The model is uppercased before lookup, so the entries in this list must be
                // uppercase to match. Other lists below are compared in lowercase instead.
                if (quirkSettings.a(CameraNoResponseWhenEnablingFlashQuirk::class.java,
                        CameraNoResponseWhenEnablingFlashQuirk.a.contains(Build.MODEL.uppercase())
                        && cc.c(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK)) {
                    quirks.add(CameraNoResponseWhenEnablingFlashQuirk())
                }

                if (quirkSettings.a(CaptureSessionStuckQuirk::class.java, false)) {
                    quirks.add(CaptureSessionStuckQuirk())
                }

                // The condition here is a fixed true, as it is for FinalizeSessionOnCloseQuirk.
                if (quirkSettings.a(CloseCaptureSessionOnVideoQuirk::class.java, true)) {
                    quirks.add(CloseCaptureSessionOnVideoQuirk())
                }

                if (quirkSettings.a(ConfigureSurfaceToSecondarySessionFailQuirk::class.java, r.c(cc))) {
                    quirks.add(ConfigureSurfaceToSecondarySessionFailQuirk())
                }

                if (quirkSettings.a(FinalizeSessionOnCloseQuirk::class.java, true)) {
                    quirks.add(FinalizeSessionOnCloseQuirk())
                }

                // This is a prefix match, not an exact one: any entry that the uppercase model
                // begins with counts, but only for a back lens.
                if (quirkSettings.a(FlashTooSlowQuirk::class.java,
                        FlashTooSlowQuirk.a.any { Build.MODEL.uppercase().startsWith(it) && cc.c(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK })) {
                    quirks.add(FlashTooSlowQuirk())
                }

                // An exact lowercase match on the model, limited to front lenses.
                if (quirkSettings.a(ImageCaptureFailWithAutoFlashQuirk::class.java,
                        ImageCaptureFailWithAutoFlashQuirk.a.contains(Build.MODEL.lowercase())
                        && cc.c(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT)) {
                    quirks.add(ImageCaptureFailWithAutoFlashQuirk())
                }

                // The b list needs a front lens, while a model in the a list qualifies for any
                // lens.
                val flashNotFireCond =
                    (ImageCaptureFlashNotFireQuirk.b.contains(Build.MODEL.lowercase()) && cc.c(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT)
                        || ImageCaptureFlashNotFireQuirk.a.contains(Build.MODEL.lowercase())
                if (quirkSettings.a(ImageCaptureFlashNotFireQuirk::class.java, flashNotFireCond)) {
                    quirks.add(ImageCaptureFlashNotFireQuirk())
                }

                if (quirkSettings.a(ImageCaptureWashedOutImageQuirk::class.java,
                        ImageCaptureWashedOutImageQuirk.a.contains(Build.MODEL.uppercase())
                        && cc.c(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK)) {
                    quirks.add(ImageCaptureWashedOutImageQuirk())
                }

                if (quirkSettings.a(ImageCaptureWithFlashUnderexposureQuirk::class.java,
                        ImageCaptureWithFlashUnderexposureQuirk.a.contains(Build.MODEL.lowercase())
                        && cc.c(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK)) {
                    quirks.add(ImageCaptureWithFlashUnderexposureQuirk())
                }

                // This check keys on Build.DEVICE rather than Build.MODEL, and it ignores lens
                // facing.
                if (quirkSettings.a(JpegHalCorruptImageQuirk::class.java,
                        JpegHalCorruptImageQuirk.a.contains(Build.DEVICE.lowercase()))) {
                    quirks.add(JpegHalCorruptImageQuirk())
                }

                // Adds the existing JpegCaptureDownsizingQuirk.a value. It does not construct a
                // new instance as the other quirks do.
                val jpegDownsize = JpegCaptureDownsizingQuirk.a
                if (quirkSettings.a(JpegCaptureDownsizingQuirk::class.java,
                        JpegCaptureDownsizingQuirk.b.contains(Build.MODEL.lowercase())
                        && cc.c(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT)) {
                    quirks.add(jpegDownsize)
                }

                if (quirkSettings.a(PreviewOrientationIncorrectQuirk::class.java, r.c(cc))) {
                    quirks.add(PreviewOrientationIncorrectQuirk())
                }

                if (quirkSettings.a(TextureViewIsClosedQuirk::class.java, false)) {
                    quirks.add(TextureViewIsClosedQuirk())
                }

                // Needs an exact uppercase model match together with a front lens.
                val torch3aCond =
                    (TorchFlashRequiredFor3aUpdateQuirk.a.any { Build.MODEL.uppercase() == it && cc.c(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT })
                if (quirkSettings.a(TorchFlashRequiredFor3aUpdateQuirk::class.java, torch3aCond)) {
                    quirks.add(TorchFlashRequiredFor3aUpdateQuirk())
                }

                // Each clause needs the vendor, by manufacturer or brand, plus one model, all
                // compared ignoring case. Example: a device branded "samsung" with model
                // "sm-j700f" still passes.
                val cond13 = ("Motorola".equals(Build.MANUFACTURER, ignoreCase = true) || "Motorola".equals(Build.BRAND, ignoreCase = true)) && "MotoG3".equals(Build.MODEL, ignoreCase = true)
                        || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true) || "Samsung".equals(Build.BRAND, ignoreCase = true)) && "SM-G532F".equals(Build.MODEL, ignoreCase = true)
                        || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true) || "Samsung".equals(Build.BRAND, ignoreCase = true)) && "SM-J700F".equals(Build.MODEL, ignoreCase = true)
                        || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true) || "Samsung".equals(Build.BRAND, ignoreCase = true)) && "SM-A920F".equals(Build.MODEL, ignoreCase = true)
                        || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true) || "Samsung".equals(Build.BRAND, ignoreCase = true)) && "SM-J415F".equals(Build.MODEL, ignoreCase = true)
                        || ("Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true) || "Xiaomi".equals(Build.BRAND, ignoreCase = true)) && "Mi A1".equals(Build.MODEL, ignoreCase = true)
                if (quirkSettings.a(YuvImageOnePixelShiftQuirk::class.java, cond13)) {
                    quirks.add(YuvImageOnePixelShiftQuirk())
                }

                // The lowercase model literals make no difference, because equals here ignores
                // case.
                val cond14 = ("Huawei".equals(Build.MANUFACTURER, ignoreCase = true) || "Huawei".equals(Build.BRAND, ignoreCase = true)) && "HUAWEI ALE-L04".equals(Build.MODEL, ignoreCase = true)
                        || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true) || "Samsung".equals(Build.BRAND, ignoreCase = true)) && "sm-j320f".equals(Build.MODEL, ignoreCase = true)
                        || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true) || "Samsung".equals(Build.BRAND, ignoreCase = true)) && "sm-j700f".equals(Build.MODEL, ignoreCase = true)
                        || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true) || "Samsung".equals(Build.BRAND, ignoreCase = true)) && "sm-j111f".equals(Build.MODEL, ignoreCase = true)
                        || ("Oppo".equals(Build.MANUFACTURER, ignoreCase = true) || "Oppo".equals(Build.BRAND, ignoreCase = true)) && "A37F".equals(Build.MODEL, ignoreCase = true)
                        || ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true) || "Samsung".equals(Build.BRAND, ignoreCase = true)) && "sm-j510fn".equals(Build.MODEL, ignoreCase = true)
                if (quirkSettings.a(PreviewStretchWhenVideoCaptureIsBoundQuirk::class.java, cond14)) {
                    quirks.add(PreviewStretchWhenVideoCaptureIsBoundQuirk())
                }

                // Covers every Huawei device by manufacturer or brand, whatever the model.
                val cond15 = ("Huawei".equals(Build.MANUFACTURER, ignoreCase = true) || "Huawei".equals(Build.BRAND, ignoreCase = true))
                if (quirkSettings.a(PreviewDelayWhenVideoCaptureIsBoundQuirk::class.java, cond15)) {
                    quirks.add(PreviewDelayWhenVideoCaptureIsBoundQuirk())
                }

                // Needs both the vendor check and the same r.c(cc) condition that several earlier
                // quirks use.
                val cond16 = ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true) || "Samsung".equals(Build.BRAND, ignoreCase = true))
                        && r.c(cc)
                if (quirkSettings.a(QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk::class.java, cond16)) {
                    quirks.add(QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk())
                }

                // True if any of the k1 or f1 checks returns true, or for the one named model on
                // exactly API 29. Evaluation stops at the first true clause.
                val cond17 = k1.a()
                        || k1.b()
                        || k1.g()
                        || k1.d()
                        || "pixel 4 xl".equals(Build.MODEL, ignoreCase = true) && Build.VERSION.SDK_INT == 29
                        || k1.c()
                        || k1.f()
                        || k1.e()
                        || f1.b()
                if (quirkSettings.a(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk::class.java, cond17)) {
                    quirks.add(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk())
                }

                // Needs a single model, matched ignoring case, on a front lens.
                val cond18 = ("Pixel 8".equals(Build.MODEL, ignoreCase = true) && cc.c(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT)
                if (quirkSettings.a(TemporalNoiseQuirk::class.java, cond18)) {
                    quirks.add(TemporalNoiseQuirk())
                }

                // f1.b() also appears in cond17, so a device that passes it gets both this quirk
                // and ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.
                val cond19 = ImageCaptureFailedForVideoSnapshotQuirk.a.contains(Build.MODEL.lowercase())
                        || f1.b()
                        || ("Huawei".equals(Build.MANUFACTURER, ignoreCase = true) || "Huawei".equals(Build.BRAND, ignoreCase = true))
                        && "FIG-LX1".equals(Build.MODEL, ignoreCase = true)
                if (quirkSettings.a(ImageCaptureFailedForVideoSnapshotQuirk::class.java, cond19)) {
                    quirks.add(ImageCaptureFailedForVideoSnapshotQuirk())
                }

                val cond20 = e1.a()
                if (quirkSettings.a(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk::class.java, cond20)) {
                    quirks.add(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk())
                }

                // A lowercase prefix match limited to back lenses, like the FlashTooSlowQuirk
                // check but compared in lowercase.
                val cond21 = UltraWideFlashCaptureUnderexposureQuirk.a.any { Build.MODEL.lowercase().startsWith(it) && cc.c(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK }
                if (quirkSettings.a(UltraWideFlashCaptureUnderexposureQuirk::class.java, cond21)) {
                    quirks.add(UltraWideFlashCaptureUnderexposureQuirk())
                }

                // The collected list is wrapped in G0 and logged before it is returned.
                val quirkList = G0(quirks)
                X.a("CameraQuirks", "camera2 CameraQuirks = ${G0.d(quirkList)}")
                quirkList
            } else {
                // The failure is logged only when error level is enabled for CXCP.
                if (X.e("CXCP", Log.ERROR)) {
                    Log.e("CXCP", "Failed to enable quirks: camera metadata injection failed")
                }
                // Returns a wrapper around the still-empty list, not null, so callers need no null
                // check.
                G0(quirks)
            }
        }
        selector == 12 -> {
            // The instance's a field is asked for sizes in ImageFormat.PRIVATE. A null answer
            // becomes an empty list.
            val supportedSizes =
                (source as CamcorderProfileResolutionQuirk).a.a(ImageFormat.PRIVATE)
            val allEligibleSizes = supportedSizes?.toList() ?: emptyList()

            if (X.e("CXCP", Log.DEBUG)) {
                Log.d("CXCP", "supportedResolutions = $allEligibleSizes")
            }
            allEligibleSizes
        }
        selector == 1 -> {
            // Any non-null proximitySensor is placed first, then sensors from the full list are
            // added whose name or type text hints at proximity.
            val proximityHandler = source as ProximityHandler
            val allSensors = proximityHandler.sensorManager.getSensorList(Sensor.TYPE_ALL)
            val candidateSensors = ArrayList<Sensor>()
            proximityHandler.proximitySensor?.let { candidateSensors.add(it) }

            for (sensor in allSensors) {
                // Every sensor of type TYPE_PROXIMITY is skipped here, not only the one already
                // added. Only the stored proximitySensor represents that type.
                if (sensor.type == Sensor.TYPE_PROXIMITY) continue

                // Name and type string are joined with a space and lowercased, so the hints must
                // be lowercase to match.
                val sensorInfo = CommonUtils.concat3(sensor.name, " ", sensor.stringType).lowercase()
                val isCandidate = ProximityHandler.proximityNameHints
                    .any { hint -> sensorInfo.contains(hint) }

                if (isCandidate) {
                    val lowerName = sensor.name.lowercase()
                    // Known fallback names or a very low power draw mark a software-based proximity implementation.
                    val isSoftware =
                        ProximityHandler.fallbackNameHints
                            .any { hint -> lowerName.contains(hint) } || (sensor.power > 0.0f && sensor.power < 0.05f)

                    // Excluded sensors are still logged at debug level, so rejected candidates can
                    // be traced.
                    if (!isSoftware) {
                        candidateSensors.add(sensor)
                    } else {
                        Log.d("ProximityHandler", "候選排除（判為軟體方案）: ${sensor.name} power=${sensor.power}mA")
                    }
                }
            }

            // Logs the candidate count and then one info line per candidate with vendor, type,
            // range and power.
            Log.i("ProximityHandler", "接近感應候選共 ${candidateSensors.size} 顆：")
            for (c in candidateSensors) {
                Log.i(
                    "ProximityHandler",
                    "  ${c.name} / ${c.vendor} / type=${c.type} ${c.stringType} " +
                            "maxRange=${c.maximumRange} power=${c.power}mA"
                )
            }
            // The result may be empty when there is no proximitySensor and no name matches a hint.
            candidateSensors
        }
        else -> (source as ObservableValue).value.get() as ObservableResult
    }
}
