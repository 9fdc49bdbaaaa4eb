/*
 * Sends a GetMediaInfo request for AVTransport instance 0 and keeps the caller's invocation
 * alongside it.
 */
package app.upnp;

import action.Invocation;
import avtransport.GetMediaInfoCallback;
import meta.ServiceInfo;
import types.UInt32Value;

public final class GetMediaInfoAction extends GetMediaInfoCallback {

	public final Invocation invocation;

	/**
	 * The request handed to super is built from service; the stored invocation is the caller's
	 * context, not the request.
	 */
	public GetMediaInfoAction(Invocation invocation, ServiceInfo service) {
		super(createInvocation(service));
		this.invocation = invocation;
	}

	private static Invocation createInvocation(ServiceInfo service) {
		UInt32Value instanceId = new UInt32Value(0L);
		// service is dereferenced directly, so it must be non-null.
		Invocation actionInvocation = new Invocation(service.getAction("GetMediaInfo"));
		actionInvocation.setInput(instanceId, "InstanceID");
		return actionInvocation;
	}

	@Override
	public final void failure(String defaultMsg) {}
}
