// Stand-in for Cling's ValidationException (org.fourthline.cling.model), which no registry here
// serves: a UPnP device or service description that is not valid.
package org.fourthline.cling.model;

public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
