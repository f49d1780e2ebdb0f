// Stand-in for a bundled library callback (merged name); only the members the app calls.
package functions;

public interface MessageCallback {
    void onMessage(String message);
}
