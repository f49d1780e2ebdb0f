// Stand-in for Flutter's Dart executor: m is the messenger the Dart side talks through.
package T4;

import io.flutter.embedding.engine.dart.DartMessenger;

public final class b_2 {
    public final DartMessenger m = new DartMessenger();
}
