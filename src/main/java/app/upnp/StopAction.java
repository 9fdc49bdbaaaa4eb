/*
 * Sends an AVTransport Stop for instance 0 and reports the outcome to the caller's MasterHandler:
 * code 8 on success, -8 on failure.
 */
package app.upnp;

import action.Invocation;
import avtransport.StopCallback;
import handler.MasterHandler;
import meta.ServiceInfo;
import types.UInt32Value;

public final class StopAction extends StopCallback {

	public final Invocation invocation;

	/**
	 * invocation is the caller's context that supplies the handler; the request actually sent is
	 * built from service.
	 */
	public StopAction(Invocation invocation, ServiceInfo service) {
		super(createInvocation(service));
		this.invocation = invocation;
	}

	private static Invocation createInvocation(ServiceInfo service) {
		UInt32Value instanceId = new UInt32Value(0L);
		Invocation actionInvocation = new Invocation(service.getAction("Stop"));
		actionInvocation.setInput(instanceId, "InstanceID");
		return actionInvocation;
	}

	@Override
	public final void failure(String defaultMsg) {
		((MasterHandler) invocation.handler).obtainMessage(-8).sendToTarget();
	}

	@Override
	public final void success(Invocation invocation) {
		((MasterHandler) this.invocation.handler).obtainMessage(8).sendToTarget();
	}
}
