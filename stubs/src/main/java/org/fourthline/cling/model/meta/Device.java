// Stand-in for Cling's Device (org.fourthline.cling.model.meta): a UPnP device, its type,
// details and services.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDAServiceType;

public class Device {

    public final DeviceType type;
    public final Object details;
    public final Service[] services;

    public Device(DeviceType type, Object details, Service... services) {
        this.type = type;
        this.details = details;
        this.services = services;
    }

    /** The service of that type, or null. */
    public Service findService(UDAServiceType serviceType) {
        for (Service service : services) {
            if (service.serviceType.equals(serviceType)) return service;
        }
        return null;
    }
}
