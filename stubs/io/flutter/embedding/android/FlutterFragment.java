// Stand-in for Flutter's fragment; its delegate tells whether the engine came from the host.
package io.flutter.embedding.android;

public class FlutterFragment {
    public static final class FlutterActivityAndFragmentDelegate {
        public boolean isFlutterEngineFromHost;
    }

    public final FlutterActivityAndFragmentDelegate delegate = new FlutterActivityAndFragmentDelegate();
}
