// Stand-in for Cling's DefaultUpnpServiceConfiguration (org.fourthline.cling): the executor the
// UPnP stack runs its protocols and action callbacks on.
package org.fourthline.cling;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultUpnpServiceConfiguration {

    public final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(0, 16, 10, TimeUnit.SECONDS, new SynchronousQueue<>());
}
