// Stand-in for the device-policy app (another program): its bound service speaking com.taldario.dpc.IDeviceInfoService.
package com.taldario.dpc;

import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

public class DeviceInfoService extends Service {
    public static final String DESCRIPTOR = "com.taldario.dpc.IDeviceInfoService";

    /** Whether the app asking is authorized; when false only {authorized: false} is answered. */
    public static boolean authorized = true;

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != FIRST_CALL_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(DESCRIPTOR);
                Bundle info = deviceInfo();
                reply.writeNoException();
                reply.writeInt(1);
                info.writeToParcel(reply, 0);
                return true;
            }
        };
    }

    /** Values come from the device; one the device withholds (no permission) is null. */
    public Bundle deviceInfo() {
        Bundle info = new Bundle();
        info.putBoolean("authorized", authorized);
        if (!authorized) {
            return info;
        }
        String imei = null;
        try {
            imei = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (SecurityException e) {
        }
        String serial = null;
        try {
            serial = Build.getSerial();
        } catch (SecurityException e) {
        }
        DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        info.putString("imei", imei);
        info.putString("serial", serial);
        info.putBoolean("is_device_owner", dpm != null && dpm.isDeviceOwnerApp(getPackageName()));
        return info;
    }
}
