package co.torvotro.cinema.core

import android.content.Context
import android.content.pm.PackageManager

class DynamicEventManager(
    private val packageManager: PackageManager,
    private val packageName: String
) {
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
