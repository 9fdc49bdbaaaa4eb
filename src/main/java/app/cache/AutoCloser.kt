package app.cache

import kotlinx.coroutines.Job

class AutoCloser {
    var job: Job? = null

    /**
     * Cancels the pending [job]; [block] is never run and this path
     * always ends in a [NullPointerException].
     */
    fun useSession(block: (Any?) -> Any?): Any? {
        try {
            // The job is cancelled and cleared before the throw, so a later call finds no pending
            // job.
            job?.cancel(null)
            job = null
            throw NullPointerException()
        } catch (e: Throwable) {
            // Any failure in the try block, including the one just thrown, leaves as a fresh
            // NullPointerException.
            throw NullPointerException()
        }
    }

    companion object
}
