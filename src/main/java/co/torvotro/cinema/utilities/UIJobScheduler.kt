/*
 * Posts to the main looper's queue, so a job runs after the current message and never inside the
 * caller's call, even from the main thread.
 */
package co.torvotro.cinema.utilities

import android.os.Handler
import android.os.Looper

/** Runs small view updates on the main thread, after the current frame's work. */
object UIJobScheduler {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic fun submitJob(job: () -> Unit) {
        handler.post(job)
    }
}
