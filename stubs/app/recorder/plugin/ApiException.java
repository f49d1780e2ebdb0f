// Stand-in for a bundled recording library class; only the members the app calls.
package app.recorder.plugin;

public class ApiException extends RuntimeException {
    public Object code;
    public String message;
    public Object details;
}
