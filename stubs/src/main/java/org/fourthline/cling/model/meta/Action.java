// Stand-in for Cling's Action (org.fourthline.cling.model.meta): a named action of a UPnP service.
package org.fourthline.cling.model.meta;

public class Action {

    public final String name;
    public final Service service;

    public Action(String name, Service service) {
        this.name = name;
        this.service = service;
    }
}
