// Stand-in for a bundled recording library class; only the members the app calls.
package app.recorder.plugin;

public enum SourceType {
    FRONT, BACK, EXTERNAL, UNKNOWN
}
