// Stand-in for Google Analytics for Firebase (measurement) internals: the client side of the measurement service: calls wait in a queue until it is connected.
package measurement;

import java.util.ArrayList;
import java.util.List;

public class ServiceClient {
    public final MeasurementHost host;
    public MeasurementService service;
    public final List<Runnable> queue = new ArrayList<>();

    public ServiceClient(MeasurementHost host) {
        this.host = host;
    }

    public boolean isConnected() {
        return service != null;
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public void refreshTimeout() {
    }

    public void flushQueue() {
        for (Runnable call : new ArrayList<>(queue)) {
            call.run();
        }
        queue.clear();
    }

    public AppInfo getAppInfo(boolean withPending) {
        return new AppInfo(host.getIdentity().getAppId());
    }

    public void enqueue(Runnable call) {
        queue.add(call);
    }

    public void sendPending(MeasurementService service, Object pending, AppInfo appInfo) {
        flushQueue();
    }
}
