// Stand-in for a bundled barcode scanning class; only the members the app calls.
package scanner;

import io.flutter.plugin.common.EventChannel;

public class BarcodeStreamHandler {
    public EventChannel.EventSink eventSink;
}
