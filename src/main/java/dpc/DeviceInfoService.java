package dpc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The device-policy app's AIDL interface com.taldario.dpc.IDeviceInfoService, as the app sees it. */
public interface DeviceInfoService extends IInterface {
    String DESCRIPTOR = "com.taldario.dpc.IDeviceInfoService";

    Bundle queryDeviceInfo() throws RemoteException;
}
