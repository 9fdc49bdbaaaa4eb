// Stand-in for Cling's Play callback (org.fourthline.cling.support.avtransport.callback): starts playback on a renderer
// (AVTransport). It runs through ControlPointImpl, which reaches no device on this host.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;

public abstract class Play extends ActionCallback {

    protected Play(ActionInvocation invocation) {
        super(invocation);
    }
}
