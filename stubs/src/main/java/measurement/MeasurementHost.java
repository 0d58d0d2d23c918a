// Stand-in for Google Analytics for Firebase (measurement) internals: what the measurement parts share.
package measurement;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class MeasurementHost {
    public final Config config = new Config();
    private final Prefs prefs = new Prefs();
    private final MeasurementLog log = new MeasurementLog();
    private final com.google.android.gms.measurement.internal.MeasurementUtils utils = new com.google.android.gms.measurement.internal.MeasurementUtils();
    private final Identity identity;
    private final LocalStore localStore = new LocalStore();
    private final ServiceClient serviceClient = new ServiceClient(this);

    public MeasurementHost(String appId) {
        identity = new Identity(appId);
    }

    public Prefs getPrefs() {
        return prefs;
    }

    public MeasurementLog getLog() {
        return log;
    }

    public com.google.android.gms.measurement.internal.MeasurementUtils getUtils() {
        return utils;
    }

    public Identity getIdentity() {
        return identity;
    }

    public LocalStore getLocalStore() {
        return localStore;
    }

    public ServiceClient getServiceClient() {
        return serviceClient;
    }

    public static class Config {
        public final Map<String, String> values = new HashMap<>();
        public int maxEventParams = 25;

        public int getMaxEventParams() {
            return maxEventParams;
        }

        public String getString(String appId, String key) {
            return values.get(key);
        }
    }

    public static class Prefs {
        public final AtomicReference<Bundle> defaultEventParams = new AtomicReference<>(new Bundle());
    }

    public static class Identity {
        private final String appId;

        Identity(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }

    public static class LocalStore {
        public final List<Object> entries = new ArrayList<>();

        public void clear() {
            entries.clear();
        }
    }

    public static class Scheduler {
        public void checkOnWorkerThread() {
        }
    }
}
