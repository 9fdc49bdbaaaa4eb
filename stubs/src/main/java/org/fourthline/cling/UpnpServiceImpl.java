// Stand-in for Cling's UpnpServiceImpl (org.fourthline.cling): the UPnP stack: its configuration,
// registry and control point.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPointImpl;
import org.fourthline.cling.protocol.ProtocolFactoryImpl;
import org.fourthline.cling.registry.RegistryImpl;

public class UpnpServiceImpl {

    public final DefaultUpnpServiceConfiguration configuration = new DefaultUpnpServiceConfiguration();
    public final RegistryImpl registry = new RegistryImpl();
    public final ProtocolFactoryImpl protocolFactory = new ProtocolFactoryImpl(this);
    public final ControlPointImpl controlPoint = new ControlPointImpl(configuration, protocolFactory);

    public void shutdown() {
        registry.clear();
        configuration.executor.shutdownNow();
    }
}
