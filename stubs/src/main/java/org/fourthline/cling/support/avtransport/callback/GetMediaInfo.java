// Stand-in for Cling's GetMediaInfo callback (org.fourthline.cling.support.avtransport.callback): asks a renderer what media it holds
// (AVTransport). It runs through ControlPointImpl, which reaches no device on this host.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;

public abstract class GetMediaInfo extends ActionCallback {

    protected GetMediaInfo(ActionInvocation invocation) {
        super(invocation);
    }
}
