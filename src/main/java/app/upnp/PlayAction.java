/*
 * Sends an AVTransport Play for instance 0 at normal speed. Failure reports -6 to the caller's
 * handler. Success reports 6, tells the caller that playback started, and then queries media info
 * through GetMediaInfoAction when the device has AVTransport version 1.
 */
package app.upnp;

import action.Invocation;
import avtransport.PlayCallback;
import control.ControlPointService;
import handler.MasterHandler;
import meta.DeviceInfo;
import meta.ServiceInfo;
import types.ServiceTypeId;
import types.UInt32Value;

public final class PlayAction extends PlayCallback {

	public final Invocation invocation;

	public PlayAction(Invocation invocation, ServiceInfo service) {
		super(createInvocation(service));
		this.invocation = invocation;
	}

	private static Invocation createInvocation(ServiceInfo service) {
		UInt32Value instanceId = new UInt32Value(0L);
		Invocation actionInvocation = new Invocation(service.getAction("Play"));
		actionInvocation.setInput(instanceId, "InstanceID");
		// Speed "1" requests the normal playback rate.
		actionInvocation.setInput("1", "Speed");
		return actionInvocation;
	}

	@Override
	public final void failure(String defaultMsg) {
		((MasterHandler) invocation.handler).obtainMessage(-6).sendToTarget();
	}

	@Override
	public final void success(Invocation invocation) {
		// this.invocation is the caller's context; the parameter with the same name is the
		// completed request.
		final Invocation invocation2 = this.invocation;
		((MasterHandler) invocation2.handler).obtainMessage(6).sendToTarget();
		invocation2.onPlaybackStarted();
		// Looks up AVTransport version 1 on the caller's device. If the device has none, the
		// method stops after the playback notification and sends no media info query.
		ServiceInfo service = ((DeviceInfo) invocation2.device).findService(new ServiceTypeId("AVTransport", 1));
		if (service == null) {
			return;
		}
		((ControlPointService) invocation2.controlPoint).execute(new GetMediaInfoAction(invocation2, service));
	}
}
