// Stand-in for Google Analytics for Firebase (measurement) internals: the engine that handles app launches.
package measurement;

import java.util.ArrayList;
import java.util.List;

public class MeasurementEngine {
    public boolean started;
    public final List<AppInfo> launches = new ArrayList<>();

    public void ensureStarted() {
        started = true;
    }

    public MeasurementHost.Scheduler getScheduler() {
        return new MeasurementHost.Scheduler();
    }

    public void checkInitialized() {
    }

    public void handleAppLaunch(AppInfo appInfo) {
        launches.add(appInfo);
    }
}
