package app.bridge;

import android.os.Handler;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Ref;

/**
 * Kind 0: the dpc_bridge timeout. If the service has not answered when this runs, the connection
 * is unbound (a failure to unbind is ignored) and null is answered through replyOnce.
 */
public final class DelayedReply implements Runnable {
    public final Ref.BooleanRef replied;
    public final PowerChannelHandler plugin;
    public final DpcServiceConnection connection;
    public final Handler handler;
    public final MethodChannel.Result result;
    public final int kind;

    public DelayedReply(Ref.BooleanRef replied, PowerChannelHandler plugin, DpcServiceConnection connection, Handler handler, MethodChannel.Result result, int kind) {
        this.replied = replied;
        this.plugin = plugin;
        this.connection = connection;
        this.handler = handler;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (replied.element) {
            return;
        }
        Log.w("DpcBridgePlugin", "queryDeviceInfo timed out");
        try {
            plugin.activity.unbindService(connection);
        } catch (Exception ignored) {
        }
        PowerChannelHandler.replyOnce(replied, handler, result, null);
    }
}
