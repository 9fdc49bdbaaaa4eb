// Stand-in for Cling's AndroidRouter (org.fourthline.cling.android): follows the network the UPnP
// stack would use. There is no UPnP transport on this host, so a network change is only recorded.
package org.fourthline.cling.android;

import android.net.NetworkInfo;

import java.util.logging.Logger;

import org.fourthline.cling.transport.RouterException;

public class AndroidRouter {

    public static final Logger log = Logger.getLogger(AndroidRouter.class.getName());

    public NetworkInfo networkInfo;

    public void onNetworkTypeChange(NetworkInfo oldNetwork, NetworkInfo newNetwork) throws RouterException {
        log.info("Network type changed " + (oldNetwork == null ? "" : oldNetwork.getTypeName()) + " => "
                + (newNetwork == null ? "NONE" : newNetwork.getTypeName()));
        networkInfo = newNetwork;
    }
}
