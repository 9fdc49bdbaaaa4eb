// Stand-in for Cling's AndroidUpnpService (org.fourthline.cling.android): what a component bound
// to AndroidUpnpServiceImpl gets.
package org.fourthline.cling.android;

import org.fourthline.cling.registry.RegistryImpl;

public interface AndroidUpnpService {

    RegistryImpl getRegistry();
}
