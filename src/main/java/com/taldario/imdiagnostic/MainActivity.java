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

import R4.n_2;
import R4.o_2;

import flash.FlashHandler;

import c3.U4_2;

import io.flutter.plugin.common.EventChannel;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import android.hardware.camera2.CameraManager;
import android.util.Log;
import android.view.KeyEvent;

import S4.c_2;

import T4.b_2;

/**
 * Handler fields stay null until f registers each one on its named channel. onDestroy releases
 * sensors, the speaker, the volume forwarding, the torch and the lens executor.
 */
public final class MainActivity extends o_2 {

    public ProximityHandler proximityHandler;
    public AudioRouteHandler audioOutputHandler;
    public SpeakerTestHandler speakerTestHandler;
    public MultiAdapter microphoneAnalyzerHandler;
    public DiagnosticHandler biometricTestHandler;
    public VolumeButtonHandler volumeButtonHandler;
    public FlashHandler flashHandler;
    public DiagnosticHandler cameraCapabilityHandler;
    public CameraLensMappingHandler cameraLensMappingHandler;
    public DeviceInfoHandler deviceInfoHandler;
    public DeviceInfoHandler hardwareFeaturesHandler;
    public LightSensorHandler lightSensorHandler;
    public PowerChannelHandler dpcBridgePlugin;
    public LockEventsHandler lockEventsHandler;
    public PowerChannelHandler batteryStatusHandler;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Nothing is forwarded before f creates volumeButtonHandler. The event still reaches super
        // below.
        if (volumeButtonHandler != null) {
            int keyCode = event.getKeyCode();
            if (keyCode == 24 || keyCode == 25) { // KEYCODE_VOLUME_UP or KEYCODE_VOLUME_DOWN
                Log.d("MainActivity", "dispatchKeyEvent: keyCode=" + keyCode + ", action=" + event.getAction());
            }
            VolumeButtonHandler bridge = volumeButtonHandler;
            if (bridge == null) {
                Intrinsics.throwUninitializedPropertyAccessException("volumeButtonHandler");
                throw null;
            }
            // active is true from f until onDestroy. holder is the volume_button channel: it is
            // set in f and cleared in onDestroy.
            if (bridge.active) {
                MethodChannel flutterChannel = (MethodChannel) bridge.holder;
                if (flutterChannel == null) {
                    Log.w("VolumeButtonHandler", "methodChannel is null, cannot send event");
                } else {
                    // ACTION_DOWN = 0
                    int action = event.getAction();
                    // Only key-down is sent, so one press gives one call. Holding a key produces
                    // repeated down events, and each one is sent.
                    if (action == 0) {
                        if (keyCode == 25) {
                            Log.d("VolumeButtonHandler", "Volume DOWN pressed, sending to Flutter");
                            Pair[] args = new Pair[2];
                            args[0] = new Pair("button", "down");
                            Integer integer = keyCode;
                            args[1] = new Pair("keyCode", integer);
                            flutterChannel.invokeMethod("onVolumeButtonPressed", MapsKt.mapOf(args), null);
                        } else if (keyCode == 24) {
                            Log.d("VolumeButtonHandler", "Volume UP pressed, sending to Flutter");
                            Pair[] args = new Pair[2];
                            args[0] = new Pair("button", "up");
                            Integer integer = keyCode;
                            args[1] = new Pair("keyCode", integer);
                            flutterChannel.invokeMethod("onVolumeButtonPressed", MapsKt.mapOf(args), null);
                        }
                    }
                }
            }
        }
        // Always returns the superclass result, even after forwarding, so the system still handles
        // the volume key. The channel only receives a copy.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void f(c_2 flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        b_2 dartExecutor = flutterEngine.c;
        BinaryMessenger messenger = dartExecutor.m;
        // E is checked first, and the tag lookup is only a fallback. U4_2.a runs when neither
        // finds a fragment or when that fragment's e0.g is false.
        n_2 flutterFragment = E;
        if (flutterFragment == null) {
            flutterFragment = (n_2) q().E("flutter_fragment");
        }
        n_2 flutterFragment2 = flutterFragment;
        if (flutterFragment2 == null || !flutterFragment2.e0.g) {
            U4_2.a(flutterEngine);
        }
        proximityHandler = new ProximityHandler(this);
        MethodChannel proximityChannel = new MethodChannel(messenger, "taldario.diagnostic/proximity");
        ProximityHandler proximityHandler = this.proximityHandler;
        if (proximityHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proximityHandler");
            throw null;
        }
        proximityChannel.setMethodCallHandler(proximityHandler);
        ProximityHandler proximityHandler2 = this.proximityHandler;
        if (proximityHandler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proximityHandler");
            throw null;
        }
        // The channel becomes eventSink only after registration. onDestroy clears it after
        // stopListening.
        proximityHandler2.eventSink = proximityChannel;

        audioOutputHandler = new AudioRouteHandler(this);
        MethodChannel earpieceChannel = new MethodChannel(messenger, "taldario.diagnostic/earpiece");
        AudioRouteHandler audioRouteHandler = this.audioOutputHandler;
        if (audioRouteHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioOutputHandler");
            throw null;
        }
        earpieceChannel.setMethodCallHandler(audioRouteHandler);

        speakerTestHandler = new SpeakerTestHandler(this);
        MethodChannel speakerChannel = new MethodChannel(messenger, "taldario.diagnostic/speaker");
        SpeakerTestHandler speakerHandler = this.speakerTestHandler;
        if (speakerHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("speakerTestHandler");
            throw null;
        }
        speakerChannel.setMethodCallHandler(speakerHandler);

        microphoneAnalyzerHandler = new MultiAdapter(0);
        MethodChannel microphoneChannel = new MethodChannel(messenger, "taldario.diagnostic/microphone");
        MultiAdapter multiAdapter = this.microphoneAnalyzerHandler;
        if (multiAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("microphoneAnalyzerHandler");
            throw null;
        }
        microphoneChannel.setMethodCallHandler(multiAdapter);

        // DiagnosticHandler is built with 0 here and without an int for camera below. The
        // constructor arguments are the only difference between the two instances.
        biometricTestHandler = new DiagnosticHandler(this, 0);
        MethodChannel biometricChannel = new MethodChannel(messenger, "taldario.diagnostic/biometric");
        DiagnosticHandler handler = this.biometricTestHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("biometricTestHandler");
            throw null;
        }
        biometricChannel.setMethodCallHandler(handler);

        volumeButtonHandler = new VolumeButtonHandler();
        // active is set before the channel exists. Until holder is assigned below,
        // dispatchKeyEvent logs a warning instead of sending.
        volumeButtonHandler.active = true;
        MethodChannel volumeButtonChannel = new MethodChannel(messenger, "taldario.diagnostic/volume_button");
        volumeButtonChannel.setMethodCallHandler(volumeButtonHandler);
        volumeButtonHandler.holder = volumeButtonChannel;

        flashHandler = new FlashHandler(this);
        MethodChannel flashChannel = new MethodChannel(messenger, "taldario.diagnostic/flash");
        FlashHandler flashHandler = this.flashHandler;
        if (flashHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flashHandler");
            throw null;
        }
        flashChannel.setMethodCallHandler(flashHandler);

        cameraCapabilityHandler = new DiagnosticHandler(this);
        MethodChannel cameraChannel = new MethodChannel(messenger, "taldario.diagnostic/camera");
        DiagnosticHandler handler2 = this.cameraCapabilityHandler;
        if (handler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraCapabilityHandler");
            throw null;
        }
        cameraChannel.setMethodCallHandler(handler2);

        cameraLensMappingHandler = new CameraLensMappingHandler(this);
        MethodChannel lensMappingChannel = new MethodChannel(messenger, "taldario.diagnostic/camera_lens_mapping");
        CameraLensMappingHandler handler3 = this.cameraLensMappingHandler;
        if (handler3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraLensMappingHandler");
            throw null;
        }
        lensMappingChannel.setMethodCallHandler(handler3);

        deviceInfoHandler = new DeviceInfoHandler(this, 0);
        MethodChannel deviceInfoChannel = new MethodChannel(messenger, "taldario.diagnostic/device_info");
        DeviceInfoHandler deviceInfoHandler = this.deviceInfoHandler;
        if (deviceInfoHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInfoHandler");
            throw null;
        }
        deviceInfoChannel.setMethodCallHandler(deviceInfoHandler);

        // PowerChannelHandler is built with 0 for battery, 2 for keep_awake and 1 for dpc_bridge.
        // The int is the only argument that differs.
        batteryStatusHandler = new PowerChannelHandler(this, 0);
        MethodChannel batteryChannel = new MethodChannel(messenger, "taldario.diagnostic/battery");
        PowerChannelHandler powerChannelHandler = this.batteryStatusHandler;
        if (powerChannelHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batteryStatusHandler");
            throw null;
        }
        batteryChannel.setMethodCallHandler(powerChannelHandler);

        // DeviceInfoHandler uses 0 for device_info and 1 for hardware_features.
        hardwareFeaturesHandler = new DeviceInfoHandler(this, 1);
        MethodChannel hardwareFeaturesChannel = new MethodChannel(messenger, "taldario.diagnostic/hardware_features");
        DeviceInfoHandler deviceInfoHandler2 = this.hardwareFeaturesHandler;
        if (deviceInfoHandler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hardwareFeaturesHandler");
            throw null;
        }
        hardwareFeaturesChannel.setMethodCallHandler(deviceInfoHandler2);

        lightSensorHandler = new LightSensorHandler(this);
        MethodChannel lightSensorChannel = new MethodChannel(messenger, "taldario.diagnostic/android_light_sensor");
        LightSensorHandler lightSensorHandler = this.lightSensorHandler;
        if (lightSensorHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lightSensorHandler");
            throw null;
        }
        lightSensorChannel.setMethodCallHandler(lightSensorHandler);
        LightSensorHandler lightSensorHandler2 = this.lightSensorHandler;
        if (lightSensorHandler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lightSensorHandler");
            throw null;
        }
        // Like proximity, eventSink is set after registration and cleared in onDestroy after
        // stopListening.
        lightSensorHandler2.eventSink = lightSensorChannel;

        lockEventsHandler = new LockEventsHandler(this);
        MethodChannel lockEventsChannel = new MethodChannel(messenger, "taldario.diagnostic/lock_events");
        LockEventsHandler lockEventsHandler = this.lockEventsHandler;
        if (lockEventsHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lockEventsHandler");
            throw null;
        }
        lockEventsChannel.setMethodCallHandler(lockEventsHandler);
        // One LockEventsHandler instance serves both lock_events and lock_events_stream, so any
        // state it holds is shared between them.
        EventChannel lockEventsStream = new EventChannel(messenger, "taldario.diagnostic/lock_events_stream");
        LockEventsHandler lockEventsHandler2 = this.lockEventsHandler;
        if (lockEventsHandler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lockEventsHandler");
            throw null;
        }
        lockEventsStream.setStreamHandler(lockEventsHandler2);

        // No field keeps this handler, so onDestroy never touches it.
        new MethodChannel(messenger, "taldario.diagnostic/keep_awake").setMethodCallHandler(new PowerChannelHandler(this, 2));

        dpcBridgePlugin = new PowerChannelHandler(this, 1);
        MethodChannel dpcBridgeChannel = new MethodChannel(messenger, "taldario.diagnostic/dpc_bridge");
        PowerChannelHandler powerChannelHandler2 = this.dpcBridgePlugin;
        if (powerChannelHandler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dpcBridgePlugin");
            throw null;
        }
        // This channel gets a ChannelDispatcher wrapping the handler, not the handler itself.
        dpcBridgeChannel.setMethodCallHandler(new ChannelDispatcher(powerChannelHandler2, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // proximityHandler and speakerTestHandler are required. If f never ran, the null path
        // throws and the later cleanup is skipped. The handlers after these are null-checked.
        ProximityHandler proximityHandler = this.proximityHandler;
        if (proximityHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proximityHandler");
            throw null;
        }
        Log.d("ProximityHandler", "Disposing ProximityHandler");
        proximityHandler.stopListening();
        proximityHandler.eventSink = null;
        SpeakerTestHandler speakerHandler = this.speakerTestHandler;
        if (speakerHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("speakerTestHandler");
            throw null;
        }
        speakerHandler.dispose();
        // From here on, dispatchKeyEvent forwards nothing, even if key events keep arriving.
        VolumeButtonHandler volBridge = this.volumeButtonHandler;
        if (volBridge != null) {
            volBridge.active = false;
            volBridge.holder = null;
        }
        FlashHandler fh = this.flashHandler;
        if (fh != null) {
            try {
                // torchOn is cleared only after setTorchMode succeeds. With a null camera id or an
                // exception, it stays true.
                if (fh.torchOn) {
                    String str = (String) fh.torchCameraId;
                    if (str != null) {
                        ((CameraManager) fh.cameraManager).setTorchMode(str, false);
                        fh.torchOn = false;
                    }
                }
            } catch (Exception e) {
                // The error is logged and swallowed so that light sensor and lens mapping cleanup
                // still run.
                Log.e("FlashHandler", "dispose: error turning off torch", e);
            }
        }
        LightSensorHandler lsh = this.lightSensorHandler;
        if (lsh != null) {
            lsh.stopListening();
            lsh.eventSink = null;
        }
        CameraLensMappingHandler clmh = this.cameraLensMappingHandler;
        if (clmh != null) {
            clmh.executor.shutdown();
        }
    }
}
