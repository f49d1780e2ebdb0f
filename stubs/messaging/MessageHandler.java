// Stand-in for a bundled recording library class; only the members the app calls.
package messaging;

public interface MessageHandler {
}
