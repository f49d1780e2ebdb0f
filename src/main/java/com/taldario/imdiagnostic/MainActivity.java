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

import G5.i;

import speaker.SpeakerTestHandler;

import Q0.a_2;

import R4.n_2;
import R4.o_2;

import flash.FlashHandler;

import c3.U4_2;

import c5.h_2;

import e4.x_2;

import q5.g_2;

import r5.u_2;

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
        i.e(event, "event");
        // Nothing is forwarded before f creates volumeButtonHandler. The event still reaches super
        // below.
        if (volumeButtonHandler != null) {
            int keyCode = event.getKeyCode();
            if (keyCode == 24 || keyCode == 25) { // KEYCODE_VOLUME_UP or KEYCODE_VOLUME_DOWN
                Log.d("MainActivity", "dispatchKeyEvent: keyCode=" + keyCode + ", action=" + event.getAction());
            }
            VolumeButtonHandler bridge = volumeButtonHandler;
            if (bridge == null) {
                i.g("volumeButtonHandler");
                throw null;
            }
            // active is true from f until onDestroy. holder is the volume_button channel: it is
            // set in f and cleared in onDestroy.
            if (bridge.active) {
                x_2 flutterChannel = (x_2) bridge.holder;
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
                            g_2[] args = new g_2[2];
                            args[0] = new g_2("button", "down");
                            Integer integer = keyCode;
                            args[1] = new g_2("keyCode", integer);
                            flutterChannel.A("onVolumeButtonPressed", u_2.f(args), null);
                        } else if (keyCode == 24) {
                            Log.d("VolumeButtonHandler", "Volume UP pressed, sending to Flutter");
                            g_2[] args = new g_2[2];
                            args[0] = new g_2("button", "up");
                            Integer integer = keyCode;
                            args[1] = new g_2("keyCode", integer);
                            flutterChannel.A("onVolumeButtonPressed", u_2.f(args), null);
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
        i.e(flutterEngine, "flutterEngine");
        b_2 dartExecutor = flutterEngine.c;
        a_2 messenger = (a_2) dartExecutor.m;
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
        x_2 proximityChannel = new x_2(messenger, "taldario.diagnostic/proximity");
        ProximityHandler proximityHandler = this.proximityHandler;
        if (proximityHandler == null) {
            i.g("proximityHandler");
            throw null;
        }
        proximityChannel.O(proximityHandler);
        ProximityHandler proximityHandler2 = this.proximityHandler;
        if (proximityHandler2 == null) {
            i.g("proximityHandler");
            throw null;
        }
        // The channel becomes eventSink only after registration. onDestroy clears it after
        // stopListening.
        proximityHandler2.eventSink = proximityChannel;

        audioOutputHandler = new AudioRouteHandler(this);
        x_2 earpieceChannel = new x_2(messenger, "taldario.diagnostic/earpiece");
        AudioRouteHandler audioRouteHandler = this.audioOutputHandler;
        if (audioRouteHandler == null) {
            i.g("audioOutputHandler");
            throw null;
        }
        earpieceChannel.O(audioRouteHandler);

        speakerTestHandler = new SpeakerTestHandler(this);
        x_2 speakerChannel = new x_2(messenger, "taldario.diagnostic/speaker");
        SpeakerTestHandler speakerHandler = this.speakerTestHandler;
        if (speakerHandler == null) {
            i.g("speakerTestHandler");
            throw null;
        }
        speakerChannel.O(speakerHandler);

        microphoneAnalyzerHandler = new MultiAdapter(0);
        x_2 microphoneChannel = new x_2(messenger, "taldario.diagnostic/microphone");
        MultiAdapter multiAdapter = this.microphoneAnalyzerHandler;
        if (multiAdapter == null) {
            i.g("microphoneAnalyzerHandler");
            throw null;
        }
        microphoneChannel.O(multiAdapter);

        // DiagnosticHandler is built with 0 here and without an int for camera below. The
        // constructor arguments are the only difference between the two instances.
        biometricTestHandler = new DiagnosticHandler(this, 0);
        x_2 biometricChannel = new x_2(messenger, "taldario.diagnostic/biometric");
        DiagnosticHandler handler = this.biometricTestHandler;
        if (handler == null) {
            i.g("biometricTestHandler");
            throw null;
        }
        biometricChannel.O(handler);

        volumeButtonHandler = new VolumeButtonHandler();
        // active is set before the channel exists. Until holder is assigned below,
        // dispatchKeyEvent logs a warning instead of sending.
        volumeButtonHandler.active = true;
        x_2 volumeButtonChannel = new x_2(messenger, "taldario.diagnostic/volume_button");
        volumeButtonChannel.O(volumeButtonHandler);
        volumeButtonHandler.holder = volumeButtonChannel;

        flashHandler = new FlashHandler(this);
        x_2 flashChannel = new x_2(messenger, "taldario.diagnostic/flash");
        FlashHandler flashHandler = this.flashHandler;
        if (flashHandler == null) {
            i.g("flashHandler");
            throw null;
        }
        flashChannel.O(flashHandler);

        cameraCapabilityHandler = new DiagnosticHandler(this);
        x_2 cameraChannel = new x_2(messenger, "taldario.diagnostic/camera");
        DiagnosticHandler handler2 = this.cameraCapabilityHandler;
        if (handler2 == null) {
            i.g("cameraCapabilityHandler");
            throw null;
        }
        cameraChannel.O(handler2);

        cameraLensMappingHandler = new CameraLensMappingHandler(this);
        x_2 lensMappingChannel = new x_2(messenger, "taldario.diagnostic/camera_lens_mapping");
        CameraLensMappingHandler handler3 = this.cameraLensMappingHandler;
        if (handler3 == null) {
            i.g("cameraLensMappingHandler");
            throw null;
        }
        lensMappingChannel.O(handler3);

        deviceInfoHandler = new DeviceInfoHandler(this, 0);
        x_2 deviceInfoChannel = new x_2(messenger, "taldario.diagnostic/device_info");
        DeviceInfoHandler deviceInfoHandler = this.deviceInfoHandler;
        if (deviceInfoHandler == null) {
            i.g("deviceInfoHandler");
            throw null;
        }
        deviceInfoChannel.O(deviceInfoHandler);

        // PowerChannelHandler is built with 0 for battery, 2 for keep_awake and 1 for dpc_bridge.
        // The int is the only argument that differs.
        batteryStatusHandler = new PowerChannelHandler(this, 0);
        x_2 batteryChannel = new x_2(messenger, "taldario.diagnostic/battery");
        PowerChannelHandler powerChannelHandler = this.batteryStatusHandler;
        if (powerChannelHandler == null) {
            i.g("batteryStatusHandler");
            throw null;
        }
        batteryChannel.O(powerChannelHandler);

        // DeviceInfoHandler uses 0 for device_info and 1 for hardware_features.
        hardwareFeaturesHandler = new DeviceInfoHandler(this, 1);
        x_2 hardwareFeaturesChannel = new x_2(messenger, "taldario.diagnostic/hardware_features");
        DeviceInfoHandler deviceInfoHandler2 = this.hardwareFeaturesHandler;
        if (deviceInfoHandler2 == null) {
            i.g("hardwareFeaturesHandler");
            throw null;
        }
        hardwareFeaturesChannel.O(deviceInfoHandler2);

        lightSensorHandler = new LightSensorHandler(this);
        x_2 lightSensorChannel = new x_2(messenger, "taldario.diagnostic/android_light_sensor");
        LightSensorHandler lightSensorHandler = this.lightSensorHandler;
        if (lightSensorHandler == null) {
            i.g("lightSensorHandler");
            throw null;
        }
        lightSensorChannel.O(lightSensorHandler);
        LightSensorHandler lightSensorHandler2 = this.lightSensorHandler;
        if (lightSensorHandler2 == null) {
            i.g("lightSensorHandler");
            throw null;
        }
        // Like proximity, eventSink is set after registration and cleared in onDestroy after
        // stopListening.
        lightSensorHandler2.eventSink = lightSensorChannel;

        lockEventsHandler = new LockEventsHandler(this);
        x_2 lockEventsChannel = new x_2(messenger, "taldario.diagnostic/lock_events");
        LockEventsHandler lockEventsHandler = this.lockEventsHandler;
        if (lockEventsHandler == null) {
            i.g("lockEventsHandler");
            throw null;
        }
        lockEventsChannel.O(lockEventsHandler);
        // One LockEventsHandler instance serves both lock_events and lock_events_stream, so any
        // state it holds is shared between them.
        h_2 lockEventsStream = new h_2(messenger, "taldario.diagnostic/lock_events_stream");
        LockEventsHandler lockEventsHandler2 = this.lockEventsHandler;
        if (lockEventsHandler2 == null) {
            i.g("lockEventsHandler");
            throw null;
        }
        lockEventsStream.o0(lockEventsHandler2);

        // No field keeps this handler, so onDestroy never touches it.
        new x_2(messenger, "taldario.diagnostic/keep_awake").O(new PowerChannelHandler(this, 2));

        dpcBridgePlugin = new PowerChannelHandler(this, 1);
        x_2 dpcBridgeChannel = new x_2(messenger, "taldario.diagnostic/dpc_bridge");
        PowerChannelHandler powerChannelHandler2 = this.dpcBridgePlugin;
        if (powerChannelHandler2 == null) {
            i.g("dpcBridgePlugin");
            throw null;
        }
        // This channel gets a ChannelDispatcher wrapping the handler, not the handler itself.
        dpcBridgeChannel.O(new ChannelDispatcher(powerChannelHandler2, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // proximityHandler and speakerTestHandler are required. If f never ran, the null path
        // throws and the later cleanup is skipped. The handlers after these are null-checked.
        ProximityHandler proximityHandler = this.proximityHandler;
        if (proximityHandler == null) {
            i.g("proximityHandler");
            throw null;
        }
        Log.d("ProximityHandler", "Disposing ProximityHandler");
        proximityHandler.stopListening();
        proximityHandler.eventSink = null;
        SpeakerTestHandler speakerHandler = this.speakerTestHandler;
        if (speakerHandler == null) {
            i.g("speakerTestHandler");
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
