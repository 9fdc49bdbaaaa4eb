/*
 * Reports FragNav errors to Crashlytics as non-fatal exceptions. Only the throwable and its stack
 * trace are recorded; the message string is not.
 */
package logging

import co.torvotro.cinema.view.activities.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavLogger

/**
 * MainActivity's FragNav logger: a fragment transaction the controller could not run at once is
 * recorded to Crashlytics instead of crashing the app.
 */
class NavigationLogger(val kind: Int, val controller: FragNavController, val activity: MainActivity) : FragNavLogger {
    override fun error(message: String, throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
