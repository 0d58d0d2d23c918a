package core.dispatch;

import api.ApiHandle;

/**
 * Holds owner, slot and callback together. All three are final and set once.
 */
public final class ListenerRecord {
	public final ConnectionOwner owner;
	public final int slot;
	public final ApiHandle<?> callback;
	
	public ListenerRecord(ConnectionOwner owner, int slot, ApiHandle<?> callback) {
		this.owner = owner;
		this.slot = slot;
		this.callback = callback;
	}
}
