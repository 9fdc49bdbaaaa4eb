// Stand-in for Cling's Stop callback (org.fourthline.cling.support.avtransport.callback): stops a renderer
// (AVTransport). It runs through ControlPointImpl, which reaches no device on this host.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;

public abstract class Stop extends ActionCallback {

    protected Stop(ActionInvocation invocation) {
        super(invocation);
    }
}
