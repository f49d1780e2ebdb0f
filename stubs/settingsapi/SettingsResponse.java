// Stand-in for a bundled location library class (merged name); only the members the app calls.
package settingsapi;

public class SettingsResponse {
    public Result settingsResult;

    public static class Result {
        public States states;
    }

    public static class States {
        public boolean gpsUsable;
        public boolean networkUsable;
    }
}
