// Stand-in for Google Analytics for Firebase (measurement) internals: a call queued for the measurement service.
package common;

import android.os.Bundle;
import measurement.AppInfo;
import measurement.ServiceClient;
import remote.RemoteCallback;

public class ServiceCall implements Runnable {
    public final ServiceClient client;
    public final AppInfo appInfo;
    public final Object argument;

    public ServiceCall(ServiceClient client, AppInfo appInfo, Bundle params) {
        this(client, appInfo, (Object) params);
    }

    public ServiceCall(ServiceClient client, AppInfo appInfo, RemoteCallback callback) {
        this(client, appInfo, (Object) callback);
    }

    private ServiceCall(ServiceClient client, AppInfo appInfo, Object argument) {
        this.client = client;
        this.appInfo = appInfo;
        this.argument = argument;
    }

    @Override
    public void run() {
    }
}
