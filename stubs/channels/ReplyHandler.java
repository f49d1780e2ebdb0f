// Stand-in for the Flutter key event channel's reply callback (merged name); only the members the app calls.
package channels;

public interface ReplyHandler {
    void onKeyEventReply(Object reply);
}
