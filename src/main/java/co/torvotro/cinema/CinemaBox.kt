/*
 * Application entry point that sets up process-wide services in onCreate: Cast only when Google
 * Play services report success, Hawk storage, OneSignal with app and device triggers, two
 * notification channels on Android 8.0 and later, Crashlytics collection, and the stored
 * ANDROID_ID. The companion keeps the application as a static context, and deviceStore reads it.
 * So setContext must run before the DeviceStore trigger is added, or the trigger would get
 * "error".
 */
package co.torvotro.cinema

import allcast.AllCast
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import co.torvotro.cinema.utilities.OneSignalManager.Trigger
import co.torvotro.cinema.utilities.UserSession
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.orhanobut.hawk.Hawk
import androidx.core.content.ContextCompat
import java.util.Locale
import notifications.NotificationChannelFactory
import notifications.NotificationClickListener
import notificationsetup.NotificationChannelConfigurator
import app.ui.OneSignalTriggers

open class CinemaBox: Application() {
    override fun onCreate() {
        super.onCreate()
        // Cast setup is skipped unless the status is SUCCESS, so devices without Play services
        // still start.
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this).also {
            if(it == ConnectionResult.SUCCESS){
                // A RuntimeException from Cast setup is reported to Crashlytics and swallowed, so
                // the rest of onCreate still runs.
                try{
                    // initialize chrome cast API's provider options
                    AllCast.instance.selectChromeCastOnly()
                    // initialize object
                    AllCast.instance.init(
                        application = this,
                        chromeCastAppId = "YOUR_CHROMECAST_APP_ID"
                    )
                } catch (e : RuntimeException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        // Hawk must be built before the Hawk.put at the end of onCreate.
        Hawk.init(this).build()

        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.Debug.logLevel = LogLevel.VERBOSE

        // OneSignal Initialization
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        // App version and build are sent as fixed strings, not read from the package info.
        OneSignalTriggers.addTrigger2(Trigger.AppVersion, "4.6.12")
        OneSignalTriggers.addTrigger2(Trigger.AppBuild, "155")

        // Null platform values are sent as empty strings.
        OneSignalTriggers.addTrigger2(Trigger.AndroidVersion, Build.VERSION.RELEASE ?: "")
        OneSignalTriggers.addTrigger2(Trigger.AndroidApiLevel, Build.VERSION.SDK_INT.toString())
        OneSignalTriggers.addTrigger2(Trigger.DeviceType, "Android")
        OneSignalTriggers.addTrigger2(Trigger.DeviceManufacturer, Build.MANUFACTURER ?: "")
        OneSignalTriggers.addTrigger2(Trigger.DeviceModel, Build.MODEL ?: "")
        OneSignalTriggers.addTrigger2(Trigger.AppLanguage, UserSession.getCurrentLocale())

        // Stores the Application itself, so getContext returns a context that lasts as long as the
        // process.
        setContext(this)

        // deviceStore is read here, after setContext has run.
        OneSignalTriggers.addTrigger2(Trigger.DeviceStore, deviceStore)

        // Register notification click listener
        val clickListener = NotificationClickListener(this)
        OneSignal.Notifications.addClickListener(clickListener)

        // Notification channels exist only from API 26, so older versions skip this whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelFactory.prepareChannel()
            // Each channel gets base, common and default settings, then its importance-specific
            // ones, in that order, before it is registered.
            val highImportanceChannel = NotificationChannelConfigurator.createHighImportanceChannel()
            highImportanceChannel.lightColor = ContextCompat.getColor(this, R.color.colorAccent)
            NotificationChannelConfigurator.applyBaseSettings(highImportanceChannel)
            NotificationChannelConfigurator.applyCommonSettings(highImportanceChannel)
            NotificationChannelConfigurator.applyDefaultSettings(highImportanceChannel)
            NotificationChannelConfigurator.applyHighImportanceSettings(highImportanceChannel)
            val notificationManager = getSystemService(NotificationManager::class.java)
            // getSystemService can return null; the safe call then skips registering the channel.
            notificationManager?.createNotificationChannel(highImportanceChannel)

            NotificationChannelFactory.prepareChannel()
            val lowImportanceChannel = NotificationChannelFactory.createLowImportanceChannel()
            lowImportanceChannel.lightColor = ContextCompat.getColor(this, R.color.colorAccent)
            NotificationChannelConfigurator.applyBaseSettings(lowImportanceChannel)
            NotificationChannelConfigurator.applyCommonSettings(lowImportanceChannel)
            NotificationChannelConfigurator.applyDefaultSettings(lowImportanceChannel)
            NotificationChannelConfigurator.applyLowImportanceSettings(lowImportanceChannel)
            val notificationManager1 = getSystemService(NotificationManager::class.java)
            notificationManager1?.createNotificationChannel(lowImportanceChannel)
        }

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // The value is written again under the key "ANDROID_ID" on every launch.
        Hawk.put("ANDROID_ID", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
    }

    companion object {
        /**
         * Because this is lateinit, getContext throws UninitializedPropertyAccessException if it
         * is called before setContext.
         */
        private lateinit var context: Context

        fun getContext(): Context = context
        fun setContext(context: Context) {
            this.context = context
        }

        /**
         * Computed on every read; the isInitialized check yields "error" instead of throwing when
         * no context is set.
         */
        val deviceStore: String get() =
            if (this::context.isInitialized) {
                // 0 is ConnectionResult.SUCCESS, so Play services take priority: a Huawei device
                // with them reports "googleplay", one without reports "huawei", and any other
                // device without them reports "unknown".
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                    "googleplay"
                } else if (Build.MANUFACTURER.lowercase(Locale.US) == "huawei") {
                    "huawei"
                } else {
                    "unknown"
                }
            } else "error"

    }
}
