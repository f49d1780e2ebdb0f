/*
 * Routes playback sound between the built-in earpiece and the loudspeaker in answer to Flutter
 * method-channel calls, then puts the earlier audio setup back. The first earpiece switch records
 * the audio mode and speakerphone flag, and prepareForPlayback records the media volume and the
 * activity's volume-control stream. restoreAudioState writes these back and clears the records so
 * the next session captures fresh values. Callers are expected to pair prepareForPlayback with
 * restoreAudioState, and routing failures reach Dart as false rather than as errors.
 */
package app.bridge

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.taldario.imdiagnostic.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Gère le routage audio (earpiece / speakerphone) pour la lecture.
 */
class AudioRouteHandler(private val activity: MainActivity) : MethodChannel.MethodCallHandler {

    private val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * If no earpiece switch happened since the last restore, restore applies these defaults:
     * normal mode with speakerphone off.
     */
    private var savedAudioMode: Int = AudioManager.MODE_NORMAL
    private var savedSpeakerphoneOn: Boolean = false
    /**
     * Guards the snapshot so repeated earpiece switches keep the first, unmodified mode and
     * speakerphone values.
     */
    private var hasSavedState: Boolean = false
    /**
     * Holds the STREAM_MUSIC volume taken before raising it; null means nothing is waiting to be
     * restored.
     */
    private var savedVoiceCallVolume: Int? = null
    private var savedVolumeControlStream: Int? = null

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "prepareForPlayback" -> {
                // A missing argument means speaker routing.
                val speaker = call.argument<Boolean>("speaker") ?: true
                val routedOk = if (speaker) useSpeakerphone() else useEarpieceDevice()
                try {
                    // Forcer un niveau audible pour le stream médias.
                    val maxMedia = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    if (savedVoiceCallVolume == null) {
                        savedVoiceCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    }
                    // With a maximum of 15, 15 × 0.9 = 13.5 truncates to 13; with a maximum of 1
                    // the product truncates to 0 and is lifted to 1. A maximum of 0 makes coerceIn
                    // throw, which the catch absorbs.
                    val target = (maxMedia * 0.9).toInt().coerceIn(1, maxMedia)
                    val cur = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // The volume is only ever raised, never lowered.
                    if (cur < target) audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, target, 0)
                } catch (_: Exception) {
                }
                try {
                    if (savedVolumeControlStream == null) {
                        savedVolumeControlStream = activity.volumeControlStream
                    }
                    // Points the hardware volume keys at the media stream while playback is set
                    // up.
                    activity.volumeControlStream = AudioManager.STREAM_MUSIC
                } catch (_: Exception) {
                }
                // Reports only the routing outcome; the volume and stream steps cannot change it.
                result.success(routedOk)
            }

            "restoreAudioState" -> {
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        // Releases the device pinned by earpiece routing before the old mode is
                        // reapplied.
                        audioManager.clearCommunicationDevice()
                    }
                    audioManager.mode = savedAudioMode
                    audioManager.isSpeakerphoneOn = savedSpeakerphoneOn
                    // Stays true if an earlier line threw, so the original snapshot is kept.
                    hasSavedState = false
                } catch (_: Exception) {
                }
                try {
                    savedVoiceCallVolume?.let {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, it, 0)
                    }
                    // Resetting to null lets the next prepareForPlayback capture the volume again.
                    savedVoiceCallVolume = null
                } catch (_: Exception) {
                }
                try {
                    savedVolumeControlStream?.let { activity.volumeControlStream = it }
                    savedVolumeControlStream = null
                } catch (_: Exception) {
                }
                result.success(true)
            }

            "switchToEarpiece" -> result.success(useEarpieceDevice())
            "switchToSpeaker" -> result.success(useSpeakerphone())
            "setPlaybackRoute" -> {
                val speaker = call.argument<Boolean>("speaker") ?: true
                result.success(if (speaker) useSpeakerphone() else useEarpieceDevice())
            }
            "getCurrentOutput" -> {
                // Uses the speakerphone flag alone, so any state with the flag off is reported as
                // earpiece.
                val out = if (!audioManager.isSpeakerphoneOn) "earpiece" else "speaker"
                result.success(out)
            }
            else -> result.notImplemented()
        }
    }

    private fun useEarpieceDevice(): Boolean {
        return try {
            if (!hasSavedState) {
                savedAudioMode = audioManager.mode
                savedSpeakerphoneOn = audioManager.isSpeakerphoneOn
                hasSavedState = true
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                // Takes the first built-in earpiece among the outputs; without one, the mode-only
                // route is used.
                val earpiece = devices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }
                if (earpiece != null) {
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    ApiCompat.setCommunicationDevice(audioManager, earpiece)
                    // True is returned whatever the ApiCompat call yields.
                    true
                } else {
                    useEarpieceMode()
                }
            } else {
                // Avant Android 12 : mode communication sans choix de périphérique
                useEarpieceMode()
            }
        } catch (_: Exception) {
            // Any failure above falls back to the mode-only route.
            useEarpieceMode()
        }
    }

    private fun useEarpieceMode(): Boolean {
        return try {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager.isSpeakerphoneOn = false
            // Turns Bluetooth SCO off so the call stream is not held on a Bluetooth headset.
            audioManager.isBluetoothScoOn = false
            true
        } catch (_: Exception) {
            false
        }
    }

    private fun useSpeakerphone(): Boolean {
        return try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                audioManager.clearCommunicationDevice()
            }
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.isSpeakerphoneOn = true
            true
        } catch (_: Exception) {
            // Retries without clearCommunicationDevice, which may have been the call that threw.
            try {
                audioManager.mode = AudioManager.MODE_NORMAL
                audioManager.isSpeakerphoneOn = true
                true
            } catch (_: Exception) {
                false
            }
        }
    }
}
