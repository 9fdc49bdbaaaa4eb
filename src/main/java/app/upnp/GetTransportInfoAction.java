/*
 * Sends a GetTransportInfo request for AVTransport instance 0. On failure it passes a prefixed
 * message to the PlayerStateCallback kept in the given Store.
 */
package app.upnp;

import action.Invocation;
import avtransport.GetTransportInfoCallback;
import common.Store;
import meta.ServiceInfo;
import app.player2.PlayerStateCallback;
import types.UInt32Value;
import util.Strings;

public final class GetTransportInfoAction extends GetTransportInfoCallback {

	public final Store callback;

	/**
	 * callback must hold a PlayerStateCallback in stateCallback, or the cast in failure throws
	 * ClassCastException.
	 */
	public GetTransportInfoAction(ServiceInfo service, Store callback) {
		super(createInvocation(service));
		this.callback = callback;
	}

	private static Invocation createInvocation(ServiceInfo service) {
		UInt32Value instanceId = new UInt32Value(0L);
		Invocation actionInvocation = new Invocation(service.getAction("GetTransportInfo"));
		actionInvocation.setInput(instanceId, "InstanceID");
		return actionInvocation;
	}

	@Override
	public final void failure(String defaultMsg) {
		// The null guard below means the callback receives an empty string, not null, if concat
		// returns null.
		String message = Strings.concat("getTransportInfo failed,", defaultMsg);
		((PlayerStateCallback) callback.stateCallback).invoke(
			message == null ? "" : message
		);
	}
}
