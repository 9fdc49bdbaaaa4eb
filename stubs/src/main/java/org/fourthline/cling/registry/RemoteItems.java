// Stand-in for Cling's RemoteItems (org.fourthline.cling.registry): the remote devices a registry
// knows. No UPnP device is ever found on this host, so it stays empty.
package org.fourthline.cling.registry;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.meta.Device;

public class RemoteItems {

    final List<Device> devices = new ArrayList<>();

    /** Forgets every remote device; byeBye: whether the devices said goodbye (nothing to tell here). */
    public void removeAll(boolean byeBye) {
        devices.clear();
    }
}
