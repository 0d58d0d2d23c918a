// Stand-in for the OpenVPN for Android remote API: the calls the app makes on the bound service.
package de.blinkt.openvpn.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNAPIService extends IInterface {
    void registerStatusCallback(IOpenVPNStatusCallback callback) throws RemoteException;

    void startVPN(String inlineConfig) throws RemoteException;

    void disconnect() throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNAPIService {
        /** The service runs in this process, so its binder is the interface itself. */
        public static IOpenVPNAPIService asInterface(IBinder binder) {
            // This fails for a binder from another process, which AIDL code would wrap in a proxy.
            return (IOpenVPNAPIService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
