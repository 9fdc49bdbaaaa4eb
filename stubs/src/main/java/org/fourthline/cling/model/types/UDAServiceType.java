// Stand-in for Cling's UDAServiceType (org.fourthline.cling.model.types): a standard UPnP service
// type such as urn:schemas-upnp-org:service:AVTransport:1.
package org.fourthline.cling.model.types;

import java.util.Objects;

public class UDAServiceType {

    public final String type;
    public final int version;

    public UDAServiceType(String type, int version) {
        this.type = type;
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UDAServiceType
                && version == ((UDAServiceType) other).version && Objects.equals(type, ((UDAServiceType) other).type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, version);
    }

    @Override
    public String toString() {
        return "urn:schemas-upnp-org:service:" + type + ":" + version;
    }
}
