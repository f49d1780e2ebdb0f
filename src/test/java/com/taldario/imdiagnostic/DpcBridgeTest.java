/*
 * Tests queryDeviceInfo on dpc_bridge through the device-policy app's service, with
 * Dart.dpcService choosing how that service behaves. A service that authorizes answers with the
 * IMEI, the serial number and device-owner status. A declining or absent service answers null at
 * once, and a silent one answers null after five seconds. Each case also idles well past the
 * timeout to check that the reply arrives only once.
 */
package com.taldario.imdiagnostic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Map;

/** dpc_bridge: queryDeviceInfo through the device-policy app's service, answered once. */
@RunWith(RobolectricTestRunner.class)
public class DpcBridgeTest {
    @Test
    public void deviceInfoFromTheAuthorizingService() {
        // Phone-state permissions, IMEI, serial number and device owner are all set up, so that
        // all three fields of the answer have values.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, "android.permission.READ_PRIVILEGED_PHONE_STATE");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
        ShadowBuild.setSerial("R58M12345");
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setDeviceOwner(new ComponentName(app.getPackageName(), "com.taldario.dpc.Admin"));
        Dart dart = new Dart().start();
        Dart.dpcService("true");
        Dart.Reply reply = dart.call("dpc_bridge", "queryDeviceInfo", null);
        assertEquals(Map.of("imei", "356938035643809", "serial", "R58M12345", "is_device_owner", true), reply.value);
        // Idling past the five-second timeout checks that it does not add a second reply to one
        // already given.
        Dart.idle(5000);
        assertEquals(1, reply.count);

        Dart.dpcService("false");
        Dart.Reply declined = dart.call("dpc_bridge", "queryDeviceInfo", null);
        assertTrue(declined.done());
        assertNull(declined.value);
        // An unknown method answers notImplemented.
        assertEquals("notImplemented", dart.call("dpc_bridge", "queryBattery", null).code);
    }

    @Test
    public void nullWithoutServiceAndAfterFiveSilentSeconds() {
        Dart dart = new Dart().start();
        Dart.dpcService("absent");
        Dart.Reply absent = dart.send("dpc_bridge", "queryDeviceInfo", null);
        Dart.idle(0);
        assertTrue(absent.done());
        assertNull(absent.value);

        Dart.dpcService("silent");
        Dart.Reply silent = dart.send("dpc_bridge", "queryDeviceInfo", null);
        // A silent service gets exactly 5000 ms: the call is still open at 4999 and answered null
        // at 5000.
        Dart.idle(4999);
        assertFalse(silent.done());
        Dart.idle(1);
        assertTrue(silent.done());
        assertNull(silent.value);
        // A further 5000 ms shows that the timeout answers once.
        Dart.idle(5000);
        assertEquals(1, silent.count);
    }
}
