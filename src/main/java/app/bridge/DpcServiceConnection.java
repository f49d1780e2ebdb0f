/*
 * Bound as a service connection that queries a device-info service once and answers one Flutter
 * method call. onServiceConnected obtains the interface and reads the returned bundle into a map
 * of imei, serial and is_device_owner only when authorized is true. It then unbinds itself and
 * replies. onServiceDisconnected replies with null. Both callbacks hand the same BooleanRef,
 * Handler and Result to PowerChannelHandler.replyOnce.
 */
package app.bridge;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import dpc.DeviceInfoProxy;
import dpc.DeviceInfoService;

import kotlin.ResultKt;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.jvm.internal.Ref;

public final class DpcServiceConnection implements ServiceConnection {
    public final PowerChannelHandler host;
    public final Ref.BooleanRef listener;
    public final Handler handler;
    public final MethodChannel.Result resultCallback;

    public DpcServiceConnection(
            PowerChannelHandler host,
            Ref.BooleanRef listener,
            Handler handler,
            MethodChannel.Result resultCallback) {
        this.host = host;
        this.listener = listener;
        this.handler = handler;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        Map map;
        try {
            // Use the in-process implementation when present, otherwise wrap the remote binder.
            IInterface localInterface = binder.queryLocalInterface("com.taldario.dpc.IDeviceInfoService");
            DeviceInfoService iface;
            if (localInterface != null && localInterface instanceof DeviceInfoService) {
                iface = (DeviceInfoService) localInterface;
            } else {
                DeviceInfoProxy proxy = new DeviceInfoProxy();
                iface = proxy;
                proxy.remote = binder;
            }
            BaseBundle bundle = iface.queryDeviceInfo();
            // A null bundle, or an authorized value that is false or missing, both lead to a null
            // map rather than partial data.
            if (bundle == null || !bundle.getBoolean("authorized", false)) {
                Log.w("DpcBridgePlugin", "DPC declined (unauthorized or null)");
                map = null;
            } else {
                map =
                        MapsKt.mapOf(
                                new Pair("imei", bundle.getString("imei")),
                                new Pair("serial", bundle.getString("serial")),
                                new Pair("is_device_owner", Boolean.valueOf(bundle.getBoolean("is_device_owner", false))));
            }
        } catch (Exception exception) {
            // Any exception from the query or from reading the bundle also ends in a null reply,
            // not an error reply.
            Log.w("DpcBridgePlugin", "queryDeviceInfo call failed", exception);
            map = null;
        }
        PowerChannelHandler host = this.host;
        try {
            // Unbinding comes before the reply on every path. A failure to unbind is caught and
            // discarded, so the reply is still sent.
            host.activity.unbindService(this);
        } catch (Throwable throwable) {
            ResultKt.createFailure(throwable);
        }
        Handler handler = this.handler;
        MethodChannel.Result methodResult = this.resultCallback;
        Ref.BooleanRef listener = this.listener;
        PowerChannelHandler.replyOnce(listener, handler, methodResult, map);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        MethodChannel.Result methodResult = this.resultCallback;
        Handler handler = this.handler;
        Ref.BooleanRef listener = this.listener;
        // A dropped connection gets the same null reply as a declined query.
        PowerChannelHandler.replyOnce(listener, handler, methodResult, null);
    }
}
