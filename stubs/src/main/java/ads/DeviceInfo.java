// Stand-in for Google Mobile Ads SDK internals: facts about this device.
package ads;

import android.os.Build;

public final class DeviceInfo {
    public static final int sdkLevel = Build.VERSION.SDK_INT;
}
