// Stand-in for Cling's RouterException (org.fourthline.cling.transport): the network router of the
// UPnP stack failed.
package org.fourthline.cling.transport;

public class RouterException extends Exception {

    public RouterException(String message) {
        super(message);
    }
}
