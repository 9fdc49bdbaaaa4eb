/*
 * Ties the Android service binding to RendererController. On connect it stores the binder as
 * upnpService, registers the local device and the discovery listener, and runs any search that was
 * deferred. On a disconnect or a dead binding it clears the registry and sets upnpService back to
 * null.
 */
package app.upnp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import meta.LocalDeviceInfo;
import registry.DeviceRegistry;
import service.UpnpServiceBinder;
import service.UpnpServiceHandle;

public final class RendererServiceConnection implements ServiceConnection {

	public final RendererController controller;

	public RendererServiceConnection(RendererController controller) {
		this.controller = controller;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		final RendererController controller = this.controller;
		// Set before the deferred search below, because searchDevices defers again while
		// upnpService is null.
		controller.upnpService = (UpnpServiceHandle) service;
		((UpnpServiceBinder) controller.upnpService).getRegistry().addDevice((LocalDeviceInfo) controller.store.localDevice);
		DeviceRegistry registry = ((UpnpServiceBinder) controller.upnpService).getRegistry();
		final DeviceDiscoveryListener listener = controller.deviceListener;
		// The listener list is changed under the registry's lock, the monitor that searchDevices
		// also holds while clearing.
		synchronized (registry) {
			registry.listeners.add(listener);
		}
		if (controller.pendingSearch) {
			controller.searchDevices();
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		final RendererController controller = this.controller;
		((UpnpServiceBinder) controller.upnpService).getRegistry().clear();
		// From here on, searchDevices only sets pendingSearch until a new connection arrives.
		controller.upnpService = null;
	}

	@Override
	public final void onBindingDied(ComponentName name) {
		final RendererController controller = this.controller;
		((UpnpServiceBinder) controller.upnpService).getRegistry().clear();
		// Same cleanup as onServiceDisconnected, so a dead binding leaves the controller in the
		// unbound state.
		controller.upnpService = null;
	}
}
