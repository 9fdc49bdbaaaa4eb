// Stand-in for Cling's Pause callback (org.fourthline.cling.support.avtransport.callback): pauses a renderer
// (AVTransport). It runs through ControlPointImpl, which reaches no device on this host.
package org.fourthline.cling.support.avtransport.callback;

import java.util.logging.Logger;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;

public abstract class Pause extends ActionCallback {

    public static final Logger log = Logger.getLogger(Pause.class.getName());

    protected Pause(ActionInvocation invocation) {
        super(invocation);
    }
}
