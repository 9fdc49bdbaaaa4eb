/*
 * Static factories for notification channels and groups, a one-shot vibration and an "HH:mm" time
 * formatter, plus two channel setters; NotificationChannel and VibrationEffect need API 26 or
 * later.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.net.Uri;
import android.os.VibrationEffect;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

public abstract class VibrationEffects {
    public static NotificationChannel createRestoredChannel() {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW.
        return new NotificationChannel("restored_OS_notifications", "Restored", 2);
    }

    /**
     * Arguments arrive as importance, id, name and are reordered into the constructor's id, name,
     * importance.
     */
    public static NotificationChannel createChannel(int i, String s, String s2) {
        return new NotificationChannel(s, s2, i);
    }

    public static NotificationChannelGroup createChannelGroup(String s, String s2) {
        return new NotificationChannelGroup(s, s2);
    }

    public static VibrationEffect createOneShotVibration(long ms) {
        // Amplitude -1 is VibrationEffect.DEFAULT_AMPLITUDE, leaving the strength to the device.
        VibrationEffect vib = VibrationEffect.createOneShot(ms, -1);
        return vib;
    }

    public static DateTimeFormatter createTimeFormatter() {
        // Twenty-four-hour clock with Locale.US digits, so 2:05 PM formats as 14:05.
        DateTimeFormatter dateTime = DateTimeFormatter.ofPattern("HH:mm", Locale.US);
        return dateTime;
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void setSound(NotificationChannel channel, Uri uri) {
        channel.setSound(uri, null);
    }

    public static NotificationChannel createFallbackChannel() {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
        NotificationChannel notificationChannel = new NotificationChannel("fcm_fallback_notification_channel", "Miscellaneous", 3);
        return notificationChannel;
    }
}
