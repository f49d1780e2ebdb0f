// Stand-in for a bundled Wi-Fi info plugin class (named in app.bridge by the files); only the members the app calls.
package app.bridge;

public class WifiInfoProvider {
    public Object wifiManager;
    public Object connectivityManager;

    public String ipAddress() {
        return null;
    }

    public static String formatIpv4(int address) {
        return null;
    }
}
