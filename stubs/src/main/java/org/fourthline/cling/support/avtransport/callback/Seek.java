// Stand-in for Cling's Seek callback (org.fourthline.cling.support.avtransport.callback): seeks on a renderer
// (AVTransport). It runs through ControlPointImpl, which reaches no device on this host.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;

public abstract class Seek extends ActionCallback {

    protected Seek(ActionInvocation invocation) {
        super(invocation);
    }
}
