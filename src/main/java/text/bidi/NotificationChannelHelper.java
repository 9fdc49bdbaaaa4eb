/*
 * Static wrappers that create notification channels with fixed ids for cast media, cast remote
 * display and availability, hide a channel's badge, look one up, and register broadcast receivers
 * with an export flag.
 */
package text.bidi;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

public abstract class NotificationChannelHelper {
    public static NotificationChannel createCastMediaChannel(String str) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW; the availability channel uses 4,
        // IMPORTANCE_HIGH.
        return new NotificationChannel("cast_media_notification", str, 2);
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void registerReceiverExported(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED; registerServiceReceiver passes 4,
        // RECEIVER_NOT_EXPORTED.
        context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }

    public static NotificationChannel createAvailabilityChannel(String str) {
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with that id has been created.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createCastRemoteDisplayChannel(String str) {
        return new NotificationChannel("cast_remote_display_local_service", str, 2);
    }

    public static void registerServiceReceiver(CastRemoteDisplayLocalService castRemoteDisplayLocalService, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        castRemoteDisplayLocalService.registerReceiver(broadcastReceiver, intentFilter, 4);
    }
}
