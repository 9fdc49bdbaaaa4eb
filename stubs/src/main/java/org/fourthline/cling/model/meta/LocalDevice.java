// Stand-in for Cling's LocalDevice (org.fourthline.cling.model.meta): a UPnP device this app
// announces itself.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.ValidationException;
import org.fourthline.cling.model.types.DeviceType;

public class LocalDevice extends Device {

    public LocalDevice(DeviceType type, Object details, Service... services) throws ValidationException {
        super(type, details, services);
        if (type == null) throw new ValidationException("Device has no type");
    }
}
