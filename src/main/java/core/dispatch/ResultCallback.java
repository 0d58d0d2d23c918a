/*
 * Callback with two notifications: an int status change and a received Bundle.
 */
package core.dispatch;

import android.os.Bundle;

public interface ResultCallback {
	void onStatusChanged(int status);
	
	void onBundleReceived(Bundle bundle);
}
