// Stand-in for Cling's AndroidUpnpServiceImpl (org.fourthline.cling.android), which no registry
// here serves: the Android service that runs the UPnP stack; binding to it gives its Binder.
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.registry.RegistryImpl;

public class AndroidUpnpServiceImpl extends Service {

    public UpnpServiceImpl upnpService;
    private final Binder binder = new Binder(this);

    @Override
    public void onCreate() {
        super.onCreate();
        upnpService = new UpnpServiceImpl();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        upnpService.shutdown();
        super.onDestroy();
    }

    public static class Binder extends android.os.Binder implements AndroidUpnpService {

        public final AndroidUpnpServiceImpl serviceImpl;

        Binder(AndroidUpnpServiceImpl serviceImpl) {
            this.serviceImpl = serviceImpl;
        }

        @Override
        public RegistryImpl getRegistry() {
            return serviceImpl.upnpService.registry;
        }
    }
}
