/*
 * Stands in for the Dart side of the app in Robolectric tests. A test builds a Dart, which resets
 * static device state, then declares sensors, cameras and the device-policy service, then calls
 * start to launch MainActivity. Calls go out through the engine's DartMessenger, with a Reply
 * collecting the answer. call and await turn the main looper until a reply arrives, and sent reads
 * back what native pushed to Dart.
 */
package com.taldario.imdiagnostic;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.IBinder;
import android.os.Looper;
import android.util.SizeF;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Plays the Dart side: starts MainActivity, sends channel calls and reads what native sends. */
public final class Dart {
    /**
     * Channel names are this prefix plus the short name, so "camera" goes to
     * "taldario.diagnostic/camera".
     */
    public static final String PREFIX = "taldario.diagnostic/";

    /** One reply, as Dart receives it; counts replies so that a second one shows. */
    public static final class Reply implements MethodChannel.Result {
        /**
         * Each success, error or notImplemented adds one, so a handler that answers twice leaves
         * 2.
         */
        public int count;
        public String code;
        public String message;
        public Object value;

        public boolean done() {
            return count > 0;
        }

        public void success(Object result) {
            count++;
            value = result;
        }

        public void error(String errorCode, String errorMessage, Object errorDetails) {
            count++;
            code = errorCode;
            message = errorMessage;
            value = errorDetails;
        }

        public void notImplemented() {
            count++;
            code = "notImplemented";
        }

        @Override
        public String toString() {
            if (!done()) {
                return "(no reply)";
            }
            if (code == null) {
                return "success " + json(value);
            }
            return "notImplemented".equals(code) ? code : "error " + code + " " + message + " " + json(value);
        }
    }

    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    public DartMessenger messenger;
    /**
     * Index in messenger.toDart of the first message that sent has not returned yet.
     */
    private int read;

    /** A new device: sensors and cameras are added after this and before start. */
    public Dart() {
        // These holders are static and outlive a test, so each new device empties them and marks
        // the policy service authorized again.
        FullSensorList.ALL.clear();
        org.robolectric.shadows.ShadowSensorManager.reset();
        PcmAudioTrack.samplesPlayed = 0;
        MediaFiles.PATHS.clear();
        DeviceServices.SILENT.clear();
        com.taldario.dpc.DeviceInfoService.authorized = true;
    }

    public Dart start() {
        // setup runs the activity through create, start and resume, so sensors and cameras must
        // already be declared.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        messenger = activity.engine.getDartExecutor().getBinaryMessenger();
        return this;
    }

    public Reply send(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        // Returns at once; the reply stays empty until the handler answers, which may take main
        // looper turns.
        messenger.dartCall(PREFIX + channel, method, arguments, reply);
        return reply;
    }

    /** Sends a call and runs the main looper (and lets background threads work) until it is answered. */
    public Reply call(String channel, String method, Object arguments) {
        Reply reply = send(channel, method, arguments);
        // Gives up after ten seconds, and the Reply then shows "(no reply)".
        await(reply, 10_000);
        return reply;
    }

    /** Runs the main looper, letting background threads work, until the reply comes or ms pass. */
    public static void await(Reply reply, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!reply.done() && System.currentTimeMillis() < end) {
            // idle(0) runs only tasks already due and does not move the looper clock, so delayed
            // posts such as a timeout need idle with a positive ms. The sleep that follows gives
            // worker threads time to post back.
            idle(0);
            if (!reply.done()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // The interrupt flag is set again before returning early, with the reply
                    // possibly unanswered.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** Runs what is due on the main looper, after moving its clock on by ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Messages native sent to Dart since the last look. */
    public List<DartMessenger.Message> sent() {
        List<DartMessenger.Message> all = messenger.toDart;
        // A copy is taken because a subList view would follow later changes to toDart. For
        // example, with 5 messages and read at 3, messages 3 and 4 are returned and read becomes
        // 5.
        List<DartMessenger.Message> news = new ArrayList<>(all.subList(read, all.size()));
        read = all.size();
        return news;
    }

    public void destroy() {
        // Goes through pause and stop before destroy, so onDestroy runs after the earlier
        // lifecycle steps.
        controller.pause().stop().destroy();
    }

    // The device's part.

    public static Sensor sensor(int type, String name, float maxRange, boolean isDefault) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        shadowOf(sensor).setMaximumRange(maxRange);
        // Every sensor goes to FullSensorList.ALL, but only isDefault ones are added to the shadow
        // SensorManager.
        FullSensorList.ALL.add(sensor);
        if (isDefault) {
            shadowOf(sensorManager()).addSensor(sensor);
        }
        return sensor;
    }

    public static void reading(Sensor sensor, float... values) {
        // Delivers one event to listeners registered for this sensor, stamped with the current
        // nanoTime.
        shadowOf(sensorManager()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(System.nanoTime()).build(), sensor);
    }

    public static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    public static void camera(String id, int facing, Boolean flash, float focal, float width, float height) {
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(chars).set(CameraCharacteristics.LENS_FACING, facing);
        // A null flash leaves FLASH_INFO_AVAILABLE unset rather than false.
        if (flash != null) {
            shadowOf(chars).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        }
        // Focal length 0 or less sets neither focal lengths nor sensor size, so width and height
        // are then ignored.
        if (focal > 0) {
            shadowOf(chars).set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {focal});
            shadowOf(chars).set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(width, height));
        }
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera(id, chars);
    }

    public static final ComponentName DPC = new ComponentName("com.taldario.dpc", "com.taldario.dpc.DeviceInfoService");

    /**
     * The device-policy app: "absent" (not installed), "silent" (binds, never connects), or
     * installed and answering with authorized true or false.
     */
    public static void dpcService(String state) {
        if (state.equals("absent")) {
            // Binding to DPC then fails, as if the app were not installed.
            shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(DPC);
        } else if (state.equals("silent")) {
            DeviceServices.SILENT.add(DPC);
        } else {
            // parseBoolean gives true only for "true" in any letter case, so any other state
            // answers as unauthorized.
            com.taldario.dpc.DeviceInfoService.authorized = Boolean.parseBoolean(state);
            IBinder binder = Robolectric.buildService(com.taldario.dpc.DeviceInfoService.class).create().get().onBind(null);
            // bindService to DPC then connects with this service's binder.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(DPC, binder);
        }
    }

    // Values in and out as JSON.

    public static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new java.util.LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Keys keep the JSON object's iteration order in a LinkedHashMap, and values are
                // converted recursively, so {"a":[1,null]} becomes {a=[1, null]}.
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    public static String json(Object value) {
        Object wrapped = JSONObject.wrap(value);
        // Strings are quoted, so hi prints as "hi"; maps and lists print as JSON; a value wrap
        // cannot handle prints as null.
        return wrapped == null ? "null" : wrapped instanceof String ? JSONObject.quote((String) wrapped) : wrapped.toString();
    }
}
