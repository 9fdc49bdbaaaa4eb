/*
 * Holds one PlayerStateCallback in a final field so it can be handed around as one object.
 */
package app.upnp;

import app.player2.PlayerStateCallback;

public final class CallbackHolder {

	public final PlayerStateCallback callback;

	public CallbackHolder(PlayerStateCallback callback) {
		this.callback = callback;
	}
}
