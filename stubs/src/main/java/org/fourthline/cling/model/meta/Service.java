// Stand-in for Cling's Service (org.fourthline.cling.model.meta): a UPnP service of a device.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.UDAServiceType;

public class Service {

    public final UDAServiceType serviceType;

    public Service(UDAServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public Action getAction(String name) {
        return new Action(name, this);
    }
}
