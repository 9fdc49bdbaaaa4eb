// Stand-in for Cling's SetVolume callback (org.fourthline.cling.support.renderingcontrol.callback):
// sets a renderer's volume (RenderingControl). It runs through ControlPointImpl, which reaches no
// device on this host.
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;

public abstract class SetVolume extends ActionCallback {

    protected SetVolume(ActionInvocation invocation) {
        super(invocation);
    }
}
