// Stand-in for Connect SDK's ServiceCommandError (com.connectsdk.service.command), which no
// registry here serves: the error a device command reports. No Connect SDK device is found on this
// host.
package com.connectsdk.service.command;

public class ServiceCommandError extends Error {

    public ServiceCommandError(String message) {
        super(message);
    }
}
