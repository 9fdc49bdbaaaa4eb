/*
 * Passes discovered devices of the media renderer type to the controller's handler as message code
 * 1 and ignores any other device, including null.
 */
package app.upnp;

import meta.DeviceInfo;

public final class DeviceDiscoveryListener {

	public final RendererController controller;

	public DeviceDiscoveryListener(RendererController controller) {
		this.controller = controller;
	}

	public final void handleDevice(DeviceInfo device) {
		if (device == null) {
			return;
		}
		if (!device.type.equals(RendererController.MEDIA_RENDERER_TYPE)) {
			return;
		}
		// Throws NullPointerException when details is null, so such a device is never posted.
		device.details.getClass();
		controller.handler.obtainMessage(
			1,
			device
		).sendToTarget();
	}
}
