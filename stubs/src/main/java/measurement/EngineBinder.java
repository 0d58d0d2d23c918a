// Stand-in for Google Analytics for Firebase (measurement) internals: binds the engine to a caller.
package measurement;

public class EngineBinder {
    public final MeasurementEngine engine;

    public EngineBinder(MeasurementEngine engine) {
        this.engine = engine;
    }
}
