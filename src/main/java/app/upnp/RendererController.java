/*
 * Runs the control point side of media renderer discovery. A process-wide instance binds the
 * Android UPnP service, and RendererServiceConnection fills in upnpService once the binding
 * completes. searchDevices either defers itself through pendingSearch until then, or clears remote
 * devices, registers the local device again and sends an asynchronous search for all devices.
 * Devices that are found reach handler through deviceListener.
 */
package app.upnp;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import async.SearchTask;
import cache.RendererCache;
import common.Store;
import control.ControlPointService;
import handler.MasterHandler;
import header.SearchAllHeader;
import meta.LocalDeviceInfo;
import protocol.ProtocolProvider;
import registry.DeviceRegistry;
import service.UpnpServiceBinder;
import service.UpnpServiceHandle;
import types.DeviceTypeId;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.model.ValidationException;
import org.fourthline.cling.model.types.NotificationSubtype;

public final class RendererController {

	/**
	 * DeviceDiscoveryListener compares each found device's type against this value; devices of any
	 * other type are dropped.
	 */
	public static final DeviceTypeId MEDIA_RENDERER_TYPE = new DeviceTypeId(1, "schemas-upnp-org", "MediaRenderer");

	/**
	 * Declared volatile so that the double-checked locking in getInstance publishes a fully built
	 * object.
	 */
	public static volatile RendererController instance;

	public Store store;
	public UpnpServiceHandle upnpService;
	public RendererCache cache;
	public final ArrayList listeners;
	/**
	 * Set when a search is requested before the service is bound; onServiceConnected reads it and
	 * runs the search.
	 */
	public volatile boolean pendingSearch;
	public final MasterHandler handler;
	public final RendererServiceConnection connection;
	public final DeviceDiscoveryListener deviceListener;

	public RendererController(Context context) {
		listeners = new ArrayList();
		pendingSearch = false;
		// The handler is built on the main looper, and discovered devices are posted to it.
		handler = new MasterHandler(this, Looper.getMainLooper(), 5);
		connection = new RendererServiceConnection(this);
		deviceListener = new DeviceDiscoveryListener(this);
		if (context == null) {
			throw new NullPointerException("context must not be null!");
		}
		// If Store creation fails, construction fails and no service is bound.
		try {
			store = new Store(6);
		} catch (ValidationException e) {
			throw new IllegalStateException("local store could not be created", e);
		} catch (SocketException e) {
			throw new IllegalStateException("local store could not be created", e);
		}
		// Binds through the application context, and BIND_AUTO_CREATE starts the service if it is
		// not running. upnpService stays null until onServiceConnected runs.
		context.getApplicationContext().bindService(
			new Intent(context.getApplicationContext(), AndroidUpnpServiceImpl.class),
			connection,
			Context.BIND_AUTO_CREATE
		);
	}

	/**
	 * Only the first successful call uses its context. Later calls return the existing instance
	 * whatever context they pass, and a null context on the first call throws.
	 */
	public static RendererController getInstance(Context context) {
		if (instance == null) {
			synchronized (RendererController.class) {
				if (instance == null) {
					instance = new RendererController(context);
				}
			}
		}
		return instance;
	}

	public final void searchDevices() {
		if (upnpService == null) {
			// The search runs once the service connection is established.
			pendingSearch = true;
			return;
		}
		pendingSearch = false;
		final UpnpServiceHandle upnpServiceAlias = upnpService;
		final DeviceRegistry registry = ((UpnpServiceBinder) upnpServiceAlias).getRegistry();
		// Remote devices are removed under the registry's lock, the same monitor the connection
		// holds while adding listeners.
		synchronized (registry) {
			registry.remoteItems.removeAll(false);
		}
		((UpnpServiceBinder) upnpService).getRegistry().addDevice((LocalDeviceInfo) store.localDevice);
		final ControlPointService controlPoint = ((UpnpServiceBinder) upnpService).serviceImpl.upnpService.controlPoint;
		final SearchAllHeader searchHeader = new SearchAllHeader();
		// ALL makes the search match every device; filtering for renderers happens later in
		// DeviceDiscoveryListener.
		searchHeader.value = NotificationSubtype.ALL;
		ControlPointService.log.fine("Sending asynchronous search for: " + searchHeader.getString());
		final ThreadPoolExecutor executor = controlPoint.configuration.executor;
		final ProtocolProvider protocols = controlPoint.protocolFactory;
		// The search runs on the control point's executor, so this method returns before any
		// device is found.
		executor.execute(new SearchTask(protocols.upnpService, searchHeader));
	}
}
