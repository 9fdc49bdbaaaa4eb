/*
 * Holds an exclusive OS-level lock on "<filename>.lck" for as long as the channel opened by lock()
 * stays open, and unlock() closes that channel to release the lock. The channel field is the only
 * state; while it is non-null, the lock is held.
 */
package app.concurrent

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel

class FileLocker(filename: String) {
    var channel: FileChannel? = null
    val lockPath = "$filename.lck"

    fun lock() {
        val path = lockPath
        // While the lock is held, further lock() calls return at once, so they neither nest nor
        // count.
        if (channel == null) {
            try {
                val file = File(path)
                file.parentFile?.mkdirs()
                channel = FileOutputStream(file).channel
                if (channel != null) {
                    channel!!.lock()
                    return
                }
                return
            } catch (exception: Throwable) {
                // On any failure the half-opened channel is closed and cleared, so a later lock()
                // can try again.
                if (channel != null) {
                    channel!!.close()
                }
                channel = null
                throw IllegalStateException(
                    "Unable to lock file: '$path'.",
                    exception
                )
            }
        }
    }

    /** Releases the lock that lock() took, by closing its channel; without one it does nothing. */
    fun unlock() {
        channel?.close()
        channel = null
    }
}
