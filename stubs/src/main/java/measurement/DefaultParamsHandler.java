// Stand-in for Google Analytics for Firebase (measurement) internals: sets the default event parameters.
package measurement;

public class DefaultParamsHandler {
    public final MeasurementHost host;
    public final Object errorCallback;

    public DefaultParamsHandler(MeasurementHost host, Object errorCallback) {
        this.host = host;
        this.errorCallback = errorCallback;
    }
}
