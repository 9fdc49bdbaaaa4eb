/*
 * Only onCastConnected and onCastProgress must be implemented; the other hooks default to doing
 * nothing, so implementers override just what they show.
 */
package cast

/**
 * Told of the cast session's state. Progress is in milliseconds; returning true from
 * [onCastProgress] tells the caller the listener is gone and progress reports may stop.
 */
interface CastStatusListener {
    fun onCastConnected()

    fun onCastProgress(postProgress: Long): Boolean

    fun onCastStatus(title: String?) {}

    fun onCastMediaLoaded() {}

    fun onCastDisconnected() {}

    fun onCastFinished(s1: String?) {}

    fun showCastError() {}

    fun showConnectionError() {}
}
