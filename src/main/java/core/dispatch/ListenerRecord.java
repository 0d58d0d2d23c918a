/*
 * Holds three final values, a ConnectionOwner, an int slot and a GoogleApi, and has no behavior of
 * its own.
 */
package core.dispatch;

import com.google.android.gms.common.api.GoogleApi;

public final class ListenerRecord {
	public final ConnectionOwner owner;
	public final int slot;
	public final GoogleApi<?> callback;
	
	public ListenerRecord(ConnectionOwner owner, int slot, GoogleApi<?> callback) {
		this.owner = owner;
		this.slot = slot;
		this.callback = callback;
	}
}
