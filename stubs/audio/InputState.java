// Stand-in for a bundled recording library class; only the members the app calls.
package audio;

public enum InputState {
    STARTED
}
