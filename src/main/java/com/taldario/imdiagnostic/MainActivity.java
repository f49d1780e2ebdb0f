/*
 * Bridges a Flutter UI to native diagnostic handlers. configureFlutterEngine builds each handler
 * and binds it to a named method channel on the engine's messenger, handing some of them their
 * channel back so they can call into Dart. dispatchKeyEvent forwards volume key presses to Dart
 * through the volume_button channel, and onDestroy stops listeners and drops those channel
 * references. The handler fields are the state these methods share, so configureFlutterEngine must
 * run first: onDestroy throws without it, and key forwarding stays off until it has run.
 */
package com.taldario.imdiagnostic;

import app.bridge.AudioRouteHandler;
import app.bridge.CameraLensMappingHandler;
import app.bridge.ChannelDispatcher;
import app.bridge.DeviceInfoHandler;
import app.bridge.DiagnosticHandler;
import app.bridge.LightSensorHandler;
import app.bridge.LockEventsHandler;
import app.bridge.MultiAdapter;
import app.bridge.PowerChannelHandler;
import app.bridge.ProximityHandler;
import bridge.VolumeButtonHandler;

import kotlin.jvm.internal.Intrinsics;

import speaker.SpeakerTestHandler;

import io.flutter.plugin.common.BinaryMessenger;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterFragmentActivity;

import flash.FlashHandler;

import io.flutter.plugins.GeneratedPluginRegistrant;

import io.flutter.plugin.common.EventChannel;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import android.util.Log;
import android.view.KeyEvent;

import io.flutter.embedding.engine.FlutterEngine;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Handler fields stay null until configureFlutterEngine registers each one on its named channel.
 * onDestroy releases sensors, the speaker, the volume forwarding, the torch and the lens executor.
 */
public final class MainActivity extends FlutterFragmentActivity {

    /**
     * Gets its own channel as eventSink as well as serving it, so it can push readings to Dart
     * until onDestroy clears it.
     */
    public ProximityHandler proximityHandler;
    public AudioRouteHandler audioOutputHandler;
    public SpeakerTestHandler speakerTestHandler;
    /**
     * Built with a plain integer argument rather than the activity, unlike the other handlers.
     */
    public MultiAdapter microphoneAnalyzerHandler;
    /**
     * Same class as cameraCapabilityHandler, but built here with an extra integer argument of 0.
     */
    public DiagnosticHandler biometricTestHandler;
    public VolumeButtonHandler volumeButtonHandler;
    public FlashHandler flashHandler;
    public DiagnosticHandler cameraCapabilityHandler;
    public CameraLensMappingHandler cameraLensMappingHandler;
    /**
     * deviceInfoHandler and hardwareFeaturesHandler share one class and differ only in the integer
     * passed at construction, 0 and 1.
     */
    public DeviceInfoHandler deviceInfoHandler;
    public DeviceInfoHandler hardwareFeaturesHandler;
    public LightSensorHandler lightSensorHandler;
    /**
     * batteryStatusHandler uses argument 0 and this one uses 1; a third instance built with 2
     * serves keep_awake and is kept in no field.
     */
    public PowerChannelHandler dpcBridgePlugin;
    public LockEventsHandler lockEventsHandler;
    public PowerChannelHandler batteryStatusHandler;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Nothing is forwarded before configureFlutterEngine creates volumeButtonHandler. The event
        // still reaches super below.
        if (volumeButtonHandler != null) {
            int keyCode = event.getKeyCode();
            // Both volume keys are logged for every action, including key-up; only the branch
            // below is restricted to key-down.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                Log.d("MainActivity", "dispatchKeyEvent: keyCode=" + keyCode + ", action=" + event.getAction());
            }
            // active is true from configureFlutterEngine until onDestroy. holder is the
            // volume_button channel: it is set in configureFlutterEngine and cleared in onDestroy.
            if (volumeButtonHandler.active) {
                MethodChannel flutterChannel = (MethodChannel) volumeButtonHandler.holder;
                if (flutterChannel == null) {
                    Log.w("VolumeButtonHandler", "methodChannel is null, cannot send event");
                } else {
                    // Only ACTION_DOWN is forwarded, so a release sends nothing; a held key yields
                    // repeated ACTION_DOWN events from the platform, and each one is sent again.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                            Log.d("VolumeButtonHandler", "Volume DOWN pressed, sending to Flutter");
                            // For volume down this sends onVolumeButtonPressed with the map
                            // {button: "down", keyCode: 25}; the null third argument means any
                            // reply from Dart is ignored.
                            Pair[] args = new Pair[2];
                            args[0] = new Pair("button", "down");
                            args[1] = new Pair("keyCode", keyCode);
                            flutterChannel.invokeMethod("onVolumeButtonPressed", MapsKt.mapOf(args), null);
                        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                            Log.d("VolumeButtonHandler", "Volume UP pressed, sending to Flutter");
                            Pair[] args = new Pair[2];
                            // Mirrors the down branch with button "up" and keyCode 24.
                            args[0] = new Pair("button", "up");
                            args[1] = new Pair("keyCode", keyCode);
                            flutterChannel.invokeMethod("onVolumeButtonPressed", MapsKt.mapOf(args), null);
                        }
                    }
                }
            }
        }
        // Forwarding never consumes the key: the default handling runs for every event, and its
        // result is what gets returned.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        DartExecutor dartExecutor = flutterEngine.getDartExecutor();
        // One messenger carries every channel below, and each name must match the Dart side's
        // channel name for calls to arrive.
        BinaryMessenger messenger = dartExecutor.getBinaryMessenger();
        // The flutterFragment field is checked first, and the tag lookup is only a fallback. The
        // generated plugins are registered when neither finds a fragment or when that fragment's
        // engine did not come from the host.
        FlutterFragment flutterFragment = this.flutterFragment;
        if (flutterFragment == null) {
            flutterFragment = getSupportFragmentManager().findFragmentByTag("flutter_fragment");
        }
        if (flutterFragment == null || !flutterFragment.delegate.isFlutterEngineFromHost) {
            GeneratedPluginRegistrant.registerWith(flutterEngine);
        }
        proximityHandler = new ProximityHandler(this);
        MethodChannel proximityChannel = new MethodChannel(messenger, "taldario.diagnostic/proximity");
        proximityChannel.setMethodCallHandler(proximityHandler);
        proximityHandler.eventSink = proximityChannel;

        audioOutputHandler = new AudioRouteHandler(this);
        MethodChannel earpieceChannel = new MethodChannel(messenger, "taldario.diagnostic/earpiece");
        earpieceChannel.setMethodCallHandler(audioOutputHandler);

        speakerTestHandler = new SpeakerTestHandler(this);
        MethodChannel speakerChannel = new MethodChannel(messenger, "taldario.diagnostic/speaker");
        speakerChannel.setMethodCallHandler(speakerTestHandler);

        microphoneAnalyzerHandler = new MultiAdapter(0);
        MethodChannel microphoneChannel = new MethodChannel(messenger, "taldario.diagnostic/microphone");
        microphoneChannel.setMethodCallHandler(microphoneAnalyzerHandler);

        biometricTestHandler = new DiagnosticHandler(this, 0);
        MethodChannel biometricChannel = new MethodChannel(messenger, "taldario.diagnostic/biometric");
        biometricChannel.setMethodCallHandler(biometricTestHandler);

        volumeButtonHandler = new VolumeButtonHandler();
        volumeButtonHandler.active = true;
        MethodChannel volumeButtonChannel = new MethodChannel(messenger, "taldario.diagnostic/volume_button");
        volumeButtonChannel.setMethodCallHandler(volumeButtonHandler);
        // holder is not typed as MethodChannel, so dispatchKeyEvent casts it back; storing
        // anything else here would make that cast fail.
        volumeButtonHandler.holder = volumeButtonChannel;

        flashHandler = new FlashHandler(this);
        MethodChannel flashChannel = new MethodChannel(messenger, "taldario.diagnostic/flash");
        flashChannel.setMethodCallHandler(flashHandler);

        cameraCapabilityHandler = new DiagnosticHandler(this);
        MethodChannel cameraChannel = new MethodChannel(messenger, "taldario.diagnostic/camera");
        cameraChannel.setMethodCallHandler(cameraCapabilityHandler);

        cameraLensMappingHandler = new CameraLensMappingHandler(this);
        MethodChannel lensMappingChannel = new MethodChannel(messenger, "taldario.diagnostic/camera_lens_mapping");
        lensMappingChannel.setMethodCallHandler(cameraLensMappingHandler);

        deviceInfoHandler = new DeviceInfoHandler(this, 0);
        MethodChannel deviceInfoChannel = new MethodChannel(messenger, "taldario.diagnostic/device_info");
        deviceInfoChannel.setMethodCallHandler(deviceInfoHandler);

        batteryStatusHandler = new PowerChannelHandler(this, 0);
        MethodChannel batteryChannel = new MethodChannel(messenger, "taldario.diagnostic/battery");
        batteryChannel.setMethodCallHandler(batteryStatusHandler);

        hardwareFeaturesHandler = new DeviceInfoHandler(this, 1);
        MethodChannel hardwareFeaturesChannel = new MethodChannel(messenger, "taldario.diagnostic/hardware_features");
        hardwareFeaturesChannel.setMethodCallHandler(hardwareFeaturesHandler);

        lightSensorHandler = new LightSensorHandler(this);
        MethodChannel lightSensorChannel = new MethodChannel(messenger, "taldario.diagnostic/android_light_sensor");
        lightSensorChannel.setMethodCallHandler(lightSensorHandler);
        // Same pattern as proximity: the handler keeps its channel to send sensor updates until
        // onDestroy clears eventSink.
        lightSensorHandler.eventSink = lightSensorChannel;

        lockEventsHandler = new LockEventsHandler(this);
        MethodChannel lockEventsChannel = new MethodChannel(messenger, "taldario.diagnostic/lock_events");
        lockEventsChannel.setMethodCallHandler(lockEventsHandler);
        // Lock events use two channels on one handler: method calls on lock_events and a stream on
        // lock_events_stream that Dart listens to.
        EventChannel lockEventsStream = new EventChannel(messenger, "taldario.diagnostic/lock_events_stream");
        lockEventsStream.setStreamHandler(lockEventsHandler);

        // The keep_awake handler is reachable only through this channel, so onDestroy holds no
        // reference to it.
        new MethodChannel(messenger, "taldario.diagnostic/keep_awake").setMethodCallHandler(new PowerChannelHandler(this, 2));

        dpcBridgePlugin = new PowerChannelHandler(this, 1);
        MethodChannel dpcBridgeChannel = new MethodChannel(messenger, "taldario.diagnostic/dpc_bridge");
        // Calls on dpc_bridge pass through a ChannelDispatcher built around dpcBridgePlugin, not
        // to the plugin directly.
        dpcBridgeChannel.setMethodCallHandler(new ChannelDispatcher(dpcBridgePlugin, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // proximityHandler and speakerTestHandler are required. If configureFlutterEngine never
        // ran, the null path throws and the later cleanup is skipped. The handlers after these are null-checked.
        ProximityHandler proximityHandler = this.proximityHandler;
        if (proximityHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proximityHandler");
            throw null;
        }
        Log.d("ProximityHandler", "Disposing ProximityHandler");
        // Stops the sensor first and then detaches the channel that was set in
        // configureFlutterEngine.
        proximityHandler.stopListening();
        proximityHandler.eventSink = null;
        SpeakerTestHandler speakerHandler = this.speakerTestHandler;
        if (speakerHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("speakerTestHandler");
            throw null;
        }
        speakerHandler.dispose();
        VolumeButtonHandler volBridge = this.volumeButtonHandler;
        if (volBridge != null) {
            // After this, dispatchKeyEvent still sees a non-null handler, since the field is not
            // cleared, but skips forwarding because active is false.
            volBridge.active = false;
            volBridge.holder = null;
        }
        FlashHandler fh = this.flashHandler;
        if (fh != null) {
            // Any exception from the torch call is caught and logged, so the light sensor and lens
            // cleanup below still run.
            try {
                // The torch is turned off only when it is recorded as on and the id of the camera
                // that lit it is known; torchOn is reset only after setTorchMode returns.
                if (fh.torchOn) {
                    String cameraId = fh.torchCameraId;
                    if (cameraId != null) {
                        fh.cameraManager.setTorchMode(cameraId, false);
                        fh.torchOn = false;
                    }
                }
            } catch (Exception e) {
                Log.e("FlashHandler", "dispose: error turning off torch", e);
            }
        }
        LightSensorHandler lsh = this.lightSensorHandler;
        if (lsh != null) {
            // Same teardown as proximity: stop the sensor, then detach its channel.
            lsh.stopListening();
            lsh.eventSink = null;
        }
        CameraLensMappingHandler clmh = this.cameraLensMappingHandler;
        if (clmh != null) {
            // Only the executor is released here; the lens handler itself stays in its field.
            clmh.executor.shutdown();
        }
    }
}
