/*
 * Sends an AVTransport Pause for instance 0 and reports the outcome to the caller's MasterHandler:
 * code 7 on success, -7 on failure.
 */
package app.upnp;

import action.Invocation;
import avtransport.PauseCallback;
import handler.MasterHandler;
import meta.ServiceInfo;
import types.UInt32Value;

public final class PauseAction extends PauseCallback {

	public final Invocation invocation;

	/**
	 * invocation is the caller's context that supplies the handler; the request actually sent is
	 * built from service.
	 */
	public PauseAction(Invocation invocation, ServiceInfo service) {
		super(createInvocation(service));
		this.invocation = invocation;
	}

	private static Invocation createInvocation(ServiceInfo service) {
		UInt32Value instanceId = new UInt32Value(0L);
		Invocation actionInvocation = new Invocation(service.getAction("Pause"));
		actionInvocation.setInput(instanceId, "InstanceID");
		return actionInvocation;
	}

	@Override
	public final void failure(String defaultMsg) {
		((MasterHandler) invocation.handler).obtainMessage(-7).sendToTarget();
	}

	/**
	 * The parameter is the completed request; replies go through this.invocation instead.
	 */
	@Override
	public final void success(Invocation invocation) {
		PauseCallback.log.fine("Execution successful");
		((MasterHandler) this.invocation.handler).obtainMessage(7).sendToTarget();
	}
}
