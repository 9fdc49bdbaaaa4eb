/*
 * Sets and clears OneSignal in-app message triggers by the trigger's key, one call at a time. Any
 * exception from the SDK goes to Crashlytics and is swallowed, so callers never see a failure.
 */
package app.ui

import co.torvotro.cinema.utilities.OneSignalManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal

object OneSignalTriggers {
    /**
     * Shared by both methods, so an add and a remove never run at once.
     */
    val lock = Any()

    @JvmStatic
    fun addTrigger2(trigger: OneSignalManager.Trigger, value: String) {
        synchronized(lock) {
            try {
                val oneSignal = OneSignal.InAppMessages
                oneSignal.addTrigger(trigger.key, value)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    @JvmStatic
    fun removeTrigger2(trigger: OneSignalManager.Trigger) {
        synchronized(lock) {
            try {
                val oneSignal = OneSignal.InAppMessages
                oneSignal.removeTrigger(trigger.key)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
