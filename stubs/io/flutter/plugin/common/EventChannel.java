// Stand-in for Flutter's EventChannel (see BinaryMessenger). As in the real host, Dart starts and
// ends the stream with "listen" and "cancel" calls; each event reaches Dart as a call on the
// channel named "success", "error" or "endOfStream".
package io.flutter.plugin.common;

import java.util.Arrays;

public class EventChannel {
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public final BinaryMessenger messenger;
    public final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (call, result) -> {
            if ("listen".equals(call.method)) {
                // Unlike Flutter, a repeated listen does not first cancel the running stream, and
                // an onListen exception propagates.
                handler.onListen(call.arguments, new EventSink() {
                    public void success(Object event) {
                        messenger.send(name, new MethodCall("success", event), null);
                    }

                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        messenger.send(name, new MethodCall("error", Arrays.asList(errorCode, errorMessage, errorDetails)), null);
                    }

                    public void endOfStream() {
                        messenger.send(name, new MethodCall("endOfStream", null), null);
                    }
                });
                result.success(null);
            } else if ("cancel".equals(call.method)) {
                // Flutter answers an error when no stream is active; this stub always calls
                // onCancel.
                handler.onCancel(call.arguments);
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }
}
