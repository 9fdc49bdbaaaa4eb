// Stand-in for Cling's ProtocolFactoryImpl (org.fourthline.cling.protocol): gives the UPnP
// service its protocols run with.
package org.fourthline.cling.protocol;

import org.fourthline.cling.UpnpServiceImpl;

public class ProtocolFactoryImpl {

    public final UpnpServiceImpl upnpService;

    public ProtocolFactoryImpl(UpnpServiceImpl upnpService) {
        this.upnpService = upnpService;
    }
}
