// Stand-in for Cling's ActionCallback (org.fourthline.cling.controlpoint): runs one action
// invocation on a device and reports success or failure. No UPnP device is reachable on this
// host, so running it always reports failure.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;

public abstract class ActionCallback implements Runnable {

    public final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    @Override
    public void run() {
        failure("No UPnP device is reachable on this host: " + actionInvocation.action.name + " not sent");
    }

    public void success(ActionInvocation invocation) {
    }

    public abstract void failure(String defaultMsg);
}
