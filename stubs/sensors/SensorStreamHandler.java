// Stand-in for a bundled sensors library class (merged name); only the members the app calls.
package sensors;

public class SensorStreamHandler {
    public int samplingPeriod;
    public Object sensorManager;
    public Object sensorEventListener;
    public Object sensor;
}
