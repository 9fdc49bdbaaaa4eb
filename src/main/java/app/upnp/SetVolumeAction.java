/*
 * Sends RenderingControl SetVolume for the Master channel of instance 0. Success sends code 18 to
 * the caller's handler with volume as the first argument; failure sends -18.
 */
package app.upnp;

import action.Invocation;
import handler.MasterHandler;
import meta.ServiceInfo;
import renderingcontrol.SetVolumeCallback;
import types.UInt16Value;
import types.UInt32Value;

public final class SetVolumeAction extends SetVolumeCallback {

	public final Invocation invocation;
	public final int volume;

	/**
	 * newVolume is the level the device is asked for, while volume is only echoed back in the
	 * success message, so the two can differ.
	 */
	public SetVolumeAction(Invocation invocation, ServiceInfo service, long newVolume, int volume) {
		super(createInvocation(service, newVolume));
		this.invocation = invocation;
		this.volume = volume;
	}

	private static Invocation createInvocation(ServiceInfo service, long newVolume) {
		UInt32Value instanceId = new UInt32Value(0L);
		Invocation actionInvocation = new Invocation(service.getAction("SetVolume"));
		actionInvocation.setInput(instanceId, "InstanceID");
		actionInvocation.setInput("Master", "Channel");
		// DesiredVolume is wrapped as a 16-bit unsigned value built from newVolume.
		actionInvocation.setInput(new UInt16Value(newVolume), "DesiredVolume");
		return actionInvocation;
	}

	@Override
	public final void failure(String defaultMsg) {
		((MasterHandler) invocation.handler).obtainMessage(-18).sendToTarget();
	}

	@Override
	public final void success(Invocation invocation) {
		final int volume = this.volume;
		((MasterHandler) this.invocation.handler).obtainMessage(18, volume, 0).sendToTarget();
	}
}
