// Stand-in for Cling's GetTransportInfo callback (org.fourthline.cling.support.avtransport.callback): asks a renderer its transport state
// (AVTransport). It runs through ControlPointImpl, which reaches no device on this host.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;

public abstract class GetTransportInfo extends ActionCallback {

    protected GetTransportInfo(ActionInvocation invocation) {
        super(invocation);
    }
}
