// Stand-in for Flutter's engine messenger (the host's io.flutter embedding is not served by any
// registry). Messages carry Java values instead of codec-encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Native side: the handler that receives Dart's calls on a channel (null removes it). */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Native to Dart: a call on a channel; reply, when not null, receives Dart's answer. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
