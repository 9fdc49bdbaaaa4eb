// Stand-in for Cling's STAllHeader (org.fourthline.cling.model.message.header): the "search all
// devices" target of an SSDP search.
package org.fourthline.cling.model.message.header;

import org.fourthline.cling.model.types.NotificationSubtype;

public class STAllHeader {

    public NotificationSubtype value = NotificationSubtype.ALL;

    public String getString() {
        return value.getHeaderString();
    }
}
