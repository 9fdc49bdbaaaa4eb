// Stand-in for Cling's DeviceType (org.fourthline.cling.model.types): a UPnP device type such as
// urn:schemas-upnp-org:device:MediaRenderer:1.
package org.fourthline.cling.model.types;

import java.util.Objects;

public class DeviceType {

    public final int version;
    public final String namespace;
    public final String type;

    public DeviceType(int version, String namespace, String type) {
        this.version = version;
        this.namespace = namespace;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DeviceType)) return false;
        DeviceType that = (DeviceType) other;
        return version == that.version && Objects.equals(namespace, that.namespace) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(version, namespace, type);
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":device:" + type + ":" + version;
    }
}
