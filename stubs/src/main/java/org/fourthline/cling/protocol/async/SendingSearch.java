// Stand-in for Cling's SendingSearch (org.fourthline.cling.protocol.async): an SSDP search. This
// host has no UPnP network: the search finds no device and adds none to the registry.
package org.fourthline.cling.protocol.async;

import java.util.logging.Logger;

import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.model.message.header.STAllHeader;

public class SendingSearch implements Runnable {

    private static final Logger log = Logger.getLogger(SendingSearch.class.getName());

    public final UpnpServiceImpl upnpService;
    public final STAllHeader searchTarget;

    public SendingSearch(UpnpServiceImpl upnpService, STAllHeader searchTarget) {
        this.upnpService = upnpService;
        this.searchTarget = searchTarget;
    }

    @Override
    public void run() {
        log.fine("Search for " + searchTarget.getString() + ": no UPnP network on this host, no device found");
    }
}
