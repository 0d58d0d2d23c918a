// Stand-in for Google Analytics for Firebase (measurement) internals: the measurement service.
package measurement;

import android.os.RemoteException;

public interface MeasurementService {
    void onAppLaunch(AppInfo appInfo) throws RemoteException;
}
