// Stand-in for a bundled sensors library class (merged name); only the members the app calls.
package sensors;

public class SensorChannelsPlugin {
    public SensorStreamHandler accelerometerStreamHandler;
    public SensorStreamHandler magnetometerStreamHandler;
    public SensorStreamHandler userAccelStreamHandler;
    public SensorStreamHandler gyroscopeStreamHandler;
    public SensorStreamHandler barometerStreamHandler;
}
