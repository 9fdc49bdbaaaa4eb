// Stand-in for Cling's RegistryImpl (org.fourthline.cling.registry): the devices the UPnP stack
// knows and the listeners told of new ones. No remote device is ever found on this host, so no
// listener is called.
package org.fourthline.cling.registry;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.fourthline.cling.model.meta.LocalDevice;

public class RegistryImpl {

    public final RemoteItems remoteItems = new RemoteItems();
    public final Set<Object> listeners = new LinkedHashSet<>();
    final List<LocalDevice> localDevices = new ArrayList<>();

    public synchronized void addDevice(LocalDevice device) {
        if (!localDevices.contains(device)) localDevices.add(device);
    }

    /** Forgets every device, local and remote. */
    public synchronized void clear() {
        localDevices.clear();
        remoteItems.removeAll(false);
    }
}
