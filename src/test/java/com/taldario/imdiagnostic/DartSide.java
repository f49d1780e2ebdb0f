/*
 * Drives the running app from a text script the way Dart would, inside one Robolectric test. Each
 * non-blank line not starting with "#" is split into at most three parts. "device" and "person"
 * lines go to step, which changes the simulated device or performs a user action. Every other line
 * is sent as a channel call, and the first such call starts the activity. Calls that are not done
 * after the first Dart.await are kept in two parallel lists. printSent runs after every line: it
 * prints calls that have since finished and each message native sent to Dart, and the calls left
 * at the end are reported as "(no reply)".
 */
package com.taldario.imdiagnostic;

import static org.robolectric.Shadows.shadowOf;

import androidx.biometric.BiometricPrompt;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;

import io.flutter.embedding.engine.dart.DartMessenger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The start: plays Dart against the running app. Each line of the file named by -Dcalls is
 * "CHANNEL METHOD [JSON arguments]" (CHANNEL without "taldario.diagnostic/"), or a step of the
 * device or the person ("device ..." / "person ...", see README). The app starts at the first
 * call; every reply and every message native sends to Dart is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSide {
    /**
     * One Dart for the whole script, so every line acts on the same activity; its activity stays
     * null until the first channel line.
     */
    private final Dart dart = new Dart();
    /**
     * pending and pendingReplies are parallel: index i in both is the same call, so they are only
     * ever added to and removed from together.
     */
    private final List<String[]> pending = new ArrayList<>();
    private final List<Dart.Reply> pendingReplies = new ArrayList<>();

    @Test
    public void run() throws Exception {
        // The script path comes from the "calls" system property, with examples/calls.txt as the
        // fallback.
        String file = System.getProperty("calls", "examples/calls.txt");
        for (String line : Files.readAllLines(Paths.get(file))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The limit of 3 keeps JSON arguments that contain spaces whole: "speaker playTone
            // {"frequency": 440}" splits into "speaker", "playTone" and the whole JSON text.
            String[] parts = line.split("\\s+", 3);
            // Any third part must be a JSON object, since it goes through new JSONObject here even
            // on channel lines.
            Map<String, Object> args = parts.length > 2 ? map(parts[2]) : null;
            if (parts[0].equals("device") || parts[0].equals("person")) {
                step(parts[1], args);
            } else {
                // Because start waits for the first channel line, device lines placed before it
                // (sensors, cameras, features) are already in place when the activity is created.
                if (dart.activity == null) {
                    dart.start();
                }
                // fromJson turns the JSON into the plain Java maps and lists carried as the call's
                // arguments; a line with only channel and method sends null.
                Object arguments = parts.length > 2 ? Dart.fromJson(new JSONObject(parts[2])) : null;
                Dart.Reply reply = dart.send(parts[0], parts[1], arguments);
                // A call still running after this wait is parked instead of blocking, so later
                // lines (for example a person's biometric step) can be what finishes it.
                Dart.await(reply, 2000);
                if (reply.done()) {
                    System.out.println(parts[0] + " " + parts[1] + " -> " + reply);
                } else {
                    pending.add(parts);
                    pendingReplies.add(reply);
                }
            }
            // Printing after steps too puts the messages a device or person step causes right
            // under that step's line.
            printSent();
        }
        // Each parked reply gets one more wait before the final report.
        for (Dart.Reply reply : pendingReplies) {
            Dart.await(reply, 2000);
        }
        printSent();
        // Whatever printSent left in pending never finished.
        for (int i = 0; i < pending.size(); i++) {
            System.out.println(pending.get(i)[0] + " " + pending.get(i)[1] + " -> (no reply)");
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(String json) throws Exception {
        // The top-level JSON object converts to a Map, so this unchecked cast holds for any
        // argument text JSONObject accepts.
        return (Map<String, Object>) Dart.fromJson(new JSONObject(json));
    }

    private void printSent() {
        // Prints and drops each parked call that has finished since the last check; i-- keeps the
        // index on the entry that shifted into slot i, which would otherwise be skipped.
        for (int i = 0; i < pending.size(); i++) {
            if (pendingReplies.get(i).done()) {
                System.out.println(pending.get(i)[0] + " " + pending.get(i)[1] + " -> " + pendingReplies.get(i));
                pending.remove(i);
                pendingReplies.remove(i--);
            }
        }
        // Before the activity exists there are no native-to-Dart messages to read.
        if (dart.activity == null) {
            return;
        }
        for (DartMessenger.Message message : dart.sent()) {
            // The shared channel prefix is stripped so that output uses the same channel names as
            // the script.
            System.out.println("  to Dart on " + message.channel.substring(Dart.PREFIX.length()) + ": "
                    + message.call.method + " " + Dart.json(message.call.arguments));
        }
    }

    /**
     * Optional numeric key: a missing key gives the fallback, e.g. no "maxRange" gives 1.0f; any
     * JSON number is narrowed to float.
     */
    private static float number(Map<String, Object> args, String key, double fallback) {
        Object value = args.get(key);
        return value == null ? (float) fallback : ((Number) value).floatValue();
    }

    /**
     * Required integer key: it has no fallback, so a missing key fails on intValue with a
     * NullPointerException.
     */
    private static int integer(Map<String, Object> args, String key) {
        return ((Number) args.get(key)).intValue();
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Applies one device or person step, then lets queued main-looper work run so the step's
     * effects are finished before the next line.
     */
    private void step(String what, Map<String, Object> args) {
        switch (what) {
            case "sensor":
                // The sensor is the default only when "default" is JSON true; false or a missing
                // key both mean not default.
                Dart.sensor(integer(args, "type"), (String) args.get("name"),
                        number(args, "maxRange", 1), Boolean.TRUE.equals(args.get("default")));
                break;
            case "camera":
                Dart.camera((String) args.get("id"), integer(args, "facing"), (Boolean) args.get("flash"),
                        number(args, "focal", 0), number(args, "width", 0), number(args, "height", 0));
                break;
            case "reading": {
                List<?> values = (List<?>) args.get("values");
                float[] floats = new float[values.size()];
                for (int i = 0; i < floats.length; i++) {
                    floats[i] = ((Number) values.get(i)).floatValue();
                }
                String name = (String) args.get("name");
                // The reading goes to every listed sensor with that name: none if no name matches,
                // and all of them if names repeat.
                Dart.sensorManager().getSensorList(android.hardware.Sensor.TYPE_ALL).stream()
                        .filter(s -> s.getName().equals(name)).forEach(s -> Dart.reading(s, floats));
                break;
            }
            case "key":
                // A missing "action" gives 0, which is KeyEvent.ACTION_DOWN. This step, like
                // broadcast and wakeLock, uses dart.activity, so it needs a channel line before
                // it.
                KeyEvent event = new KeyEvent(((Number) args.getOrDefault("action", 0)).intValue(), integer(args, "keyCode"));
                System.out.println("  key " + event.getKeyCode() + " handled by the activity: " + dart.activity.dispatchKeyEvent(event));
                break;
            case "broadcast":
                dart.activity.sendBroadcast(new Intent((String) args.get("action")));
                break;
            case "media": {
                // A missing "samples" key stores the file with no samples.
                List<?> values = (List<?>) args.getOrDefault("samples", List.of());
                short[] samples = new short[values.size()];
                for (int i = 0; i < samples.length; i++) {
                    samples[i] = ((Number) values.get(i)).shortValue();
                }
                MediaFiles.add((String) args.get("path"), samples);
                break;
            }
            case "wakeLock":
                // Marks the proximity screen-off wake lock level as supported on this activity's
                // PowerManager.
                shadowOf((android.os.PowerManager) dart.activity.getSystemService(Context.POWER_SERVICE))
                        .setIsWakeLockLevelSupported(android.os.PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, true);
                break;
            case "battery":
                // Sent sticky, so a later read of the current battery intent finds it; level 45
                // with scale 50 reads back as 90, as in batterySnapshotFromTheStickyIntent.
                app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", integer(args, "level"))
                        .putExtra("scale", integer(args, "scale")).putExtra("plugged", integer(args, "plugged"))
                        .putExtra("status", integer(args, "status")));
                break;
            case "memory": {
                android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
                // Only totalMem is set; the other MemoryInfo fields keep their defaults.
                memory.totalMem = ((Number) args.get("totalBytes")).longValue();
                shadowOf((android.app.ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
                break;
            }
            case "androidId":
                Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, (String) args.get("id"));
                break;
            case "installer":
                // The same package is given for both installer arguments.
                shadowOf(app().getPackageManager()).setInstallSourceInfo(app().getPackageName(),
                        (String) args.get("package"), (String) args.get("package"));
                break;
            case "locked":
                shadowOf((android.app.KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE))
                        .setIsDeviceLocked(Boolean.TRUE.equals(args.get("locked")));
                break;
            case "dpc":
                // The states the tests use are "true", "false", "absent" and "silent".
                Dart.dpcService((String) args.get("state"));
                break;
            case "biometric":
                // Answers the most recent prompt: "success" wins over "error", and a step with
                // neither is a failed attempt, which does not end the authenticate call.
                if (args.containsKey("success")) {
                    BiometricPrompt.last.callback.onAuthenticationSucceeded(new BiometricPrompt.AuthenticationResult(integer(args, "success")));
                } else if (args.containsKey("error")) {
                    BiometricPrompt.last.callback.onAuthenticationError(integer(args, "error"), (String) args.get("message"));
                } else {
                    BiometricPrompt.last.callback.onAuthenticationFailed();
                }
                break;
            case "wait":
                // Advances the main looper by "ms" milliseconds, letting timeouts and delayed work
                // run.
                Dart.idle(((Number) args.get("ms")).longValue());
                break;
            case "destroy":
                dart.destroy();
                break;
            default:
                throw new IllegalArgumentException("unknown step " + what);
        }
        Dart.idle(0);
    }
}
