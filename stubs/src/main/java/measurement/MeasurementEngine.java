// Stand-in for Google Analytics for Firebase (measurement) internals: the engine that handles app launches.
package measurement;

public class MeasurementEngine {
    public void ensureStarted() {
    }

    public MeasurementHost.Scheduler getScheduler() {
        return new MeasurementHost.Scheduler();
    }

    public void checkInitialized() {
    }

    public void handleAppLaunch(AppInfo appInfo) {
    }
}
