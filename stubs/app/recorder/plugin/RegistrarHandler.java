// Stand-in for a bundled recording library class; only the members the app calls.
package app.recorder.plugin;

public class RegistrarHandler implements messaging.MessageHandler {
    public RegistrarHandler(RecorderPlugin plugin) {
    }
}
