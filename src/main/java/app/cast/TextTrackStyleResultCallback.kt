/*
 * Handles the result of a remote media request. It refreshes sessionActive from the current
 * session and reports success or the status message. Then, when a context is set, it pushes a
 * caption style built from system settings to the receiver, whatever the outcome was. The result
 * of the style request goes to TextTrackStyleRetryCallback.
 */
package app.cast

import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

class TextTrackStyleResultCallback(
    private val chromeCast: ChromeCast,
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit
) : ResultCallback<Result> {
    override fun onResult(result: Result) {
        // Any Result that is not a MediaChannelResult makes this cast throw.
        val mediaChannelResult = result as RemoteMediaClient.MediaChannelResult
        chromeCast.run {
            val session = mCastSession
            // Updated before the callbacks run, so isConnected already reflects a connecting or
            // connected session inside them.
            sessionActive = session.isConnected || session.isConnecting
            if (mediaChannelResult.status.isSuccess) {
                onSuccess.invoke()
            }
            // Any failure reaches the error callback; a null
            // status message becomes an empty string.
            if (!mediaChannelResult.status.isSuccess) {
                onError.invoke(mediaChannelResult.status.statusMessage ?: "")
            }
            context?.let {
                val style = TextTrackStyle.fromSystemSettings(it.applicationContext)
                    .apply {
                        backgroundColor = android.R.color.transparent
                        edgeType = TextTrackStyle.EDGE_TYPE_OUTLINE
                    }
                remoteMediaClient
                    .setTextTrackStyle(style)
                    .setResultCallback(
                        TextTrackStyleRetryCallback(this)
                    )
            }
        }
    }
}
