// Stand-in for Cling's NotificationSubtype (org.fourthline.cling.model.types): the SSDP search
// target the app searches with.
package org.fourthline.cling.model.types;

public enum NotificationSubtype {
    ALL("ssdp:all");

    private final String headerString;

    NotificationSubtype(String headerString) {
        this.headerString = headerString;
    }

    public String getHeaderString() {
        return headerString;
    }
}
