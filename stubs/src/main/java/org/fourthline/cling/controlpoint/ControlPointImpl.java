// Stand-in for Cling's ControlPointImpl (org.fourthline.cling.controlpoint): sends searches and
// action invocations. No UPnP device is reachable on this host: searches find nothing and every
// action callback reports failure.
package org.fourthline.cling.controlpoint;

import java.util.logging.Logger;

import org.fourthline.cling.DefaultUpnpServiceConfiguration;
import org.fourthline.cling.protocol.ProtocolFactoryImpl;

public class ControlPointImpl {

    public static final Logger log = Logger.getLogger(ControlPointImpl.class.getName());

    public final DefaultUpnpServiceConfiguration configuration;
    public final ProtocolFactoryImpl protocolFactory;

    public ControlPointImpl(DefaultUpnpServiceConfiguration configuration, ProtocolFactoryImpl protocolFactory) {
        this.configuration = configuration;
        this.protocolFactory = protocolFactory;
    }

    public void execute(ActionCallback callback) {
        log.fine("Invoking action in background: " + callback);
        configuration.executor.execute(callback);
    }
}
