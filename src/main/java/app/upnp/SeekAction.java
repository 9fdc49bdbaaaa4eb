/*
 * Sends an AVTransport Seek for instance 0 to a relative time target and reports the result to the
 * caller's handler: 9 on success, -9 on failure.
 */
package app.upnp;

import action.Invocation;
import avtransport.SeekCallback;
import handler.MasterHandler;
import meta.ServiceInfo;
import types.UInt32Value;

public final class SeekAction extends SeekCallback {

	public final Invocation invocation;

	/**
	 * position becomes the Target argument, and invocation supplies the handler for replies.
	 */
	public SeekAction(Invocation invocation, ServiceInfo service, String position) {
		super(createInvocation(service, position));
		this.invocation = invocation;
	}

	private static Invocation createInvocation(ServiceInfo service, String position) {
		UInt32Value instanceId = new UInt32Value(0L);
		Invocation actionInvocation = new Invocation(service.getAction("Seek"));
		actionInvocation.setInput(instanceId, "InstanceID");
		// REL_TIME makes the device treat Target as a time within the current track, for example
		// "00:01:30".
		actionInvocation.setInput("REL_TIME", "Unit");
		// position is sent unchanged as the Target string.
		actionInvocation.setInput(position, "Target");
		return actionInvocation;
	}

	@Override
	public final void failure(String defaultMsg) {
		((MasterHandler) invocation.handler).obtainMessage(-9).sendToTarget();
	}

	@Override
	public final void success(Invocation invocation) {
		((MasterHandler) this.invocation.handler).obtainMessage(9).sendToTarget();
	}
}
