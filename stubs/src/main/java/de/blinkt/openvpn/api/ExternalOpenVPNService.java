// Stand-in for the OpenVPN for Android remote API service. There is no tunnel: a config with a
// "remote" line reports CONNECTED, one without reports NOPROCESS, and disconnect reports NOPROCESS,
// each to the registered callbacks on the main thread.
package de.blinkt.openvpn.api;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class ExternalOpenVPNService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IOpenVPNStatusCallback> callbacks = new ArrayList<>();
    /** The last config handed to startVPN. */
    public String importedConfig;

    private final IOpenVPNAPIService.Stub binder = new IOpenVPNAPIService.Stub() {
        @Override
        public void registerStatusCallback(IOpenVPNStatusCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public void startVPN(String inlineConfig) {
            // The real service checks that the calling app is allowed and parses the config,
            // failing on a bad one; this stub takes any caller and only looks for a remote line.
            importedConfig = inlineConfig;
            boolean hasRemote = false;
            for (String line : inlineConfig.split("\n")) {
                hasRemote |= line.trim().startsWith("remote ");
            }
            report(hasRemote ? "CONNECTED" : "NOPROCESS", hasRemote ? "SUCCESS" : "no remote in the config");
        }

        @Override
        public void disconnect() {
            report("NOPROCESS", "");
        }
    };

    private void report(String state, String message) {
        handler.post(() -> {
            for (IOpenVPNStatusCallback callback : new ArrayList<>(callbacks)) {
                try {
                    callback.newStatus("", state, message, "LEVEL_" + state);
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
