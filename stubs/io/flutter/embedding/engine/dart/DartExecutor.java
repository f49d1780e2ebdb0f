// Stand-in for Flutter's Dart executor: its messenger is what the Dart side talks through.
package io.flutter.embedding.engine.dart;

public final class DartExecutor {
    private final DartMessenger messenger = new DartMessenger();

    public DartMessenger getBinaryMessenger() {
        return messenger;
    }
}
