package co.torvotro.cinema.core

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import co.torvotro.cinema.domain.DynamicEvent
import co.torvotro.cinema.model.repositories.DynamicEventsRepository

class DynamicEventManager(
    val packageManager: PackageManager,
    val packageName: String
) {
    /** Where the current event is stored. */
    val repository: DynamicEventsRepository get() = DynamicEventsRepository.instance()

    /** Each event has its own launcher component, named by the package and the event's suffix. */
    fun enableEvent(event: DynamicEvent) = setEnabled(event, PackageManager.COMPONENT_ENABLED_STATE_ENABLED)

    fun disableEvent(event: DynamicEvent) = setEnabled(event, PackageManager.COMPONENT_ENABLED_STATE_DISABLED)

    /** Leaves the event's launcher component as the only enabled one and stores the event. */
    fun switchEvent(event: DynamicEvent) {
        enableEvent(event)
        DynamicEvent.entries.filter { it != event }.forEach { disableEvent(it) }
        repository.saveCurrentEvent(event)
    }

    private fun setEnabled(event: DynamicEvent, state: Int) {
        val component = ComponentName(packageName, packageName + event.componentSuffix)
        packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
    }

    companion object {
        private var instance: DynamicEventManager? = null

        /**
         * Double-checked creation; only the application context's manager and package name are
         * kept, so no Activity is held.
         */
        fun getInstance(context: Context): DynamicEventManager {
            if (instance == null) {
                // Locks on the companion object so only one thread builds the instance.
                synchronized(DynamicEventManager) {
                    if (instance == null) {
                        instance = DynamicEventManager(context.applicationContext.packageManager, context.applicationContext.packageName)
                    }
                }
            }
            return instance!!
        }
    }
}
