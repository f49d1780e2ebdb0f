package dpc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of DeviceInfoService over the bound binder (remote). */
public final class DeviceInfoProxy implements DeviceInfoService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** Transaction 1 (FIRST_CALL_TRANSACTION); the reply is a null marker (0/1) then the Bundle. */
    @Override
    public Bundle queryDeviceInfo() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
