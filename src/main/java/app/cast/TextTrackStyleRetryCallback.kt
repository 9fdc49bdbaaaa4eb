/*
 * Reacts to the result of a caption style request. A success ends here, and a failure sends one
 * more identical request through ChromeCast's shared client.
 */
package app.cast

import com.google.android.gms.cast.TextTrackStyle
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback

// Applies the text track style a second time if the first attempt failed
class TextTrackStyleRetryCallback(private val chromeCast: ChromeCast) : ResultCallback<Result> {

    override fun onResult(result: Result) {
        val mediaChannelResult = result as RemoteMediaClient.MediaChannelResult
        chromeCast.run {
            if (!mediaChannelResult.status.isSuccess) {
                mediaChannelResult.status.statusCode
                // styleRetried lives on ChromeCast and nothing here clears it, so after one retry
                // every later failure, from any request, ends the chain.
                if (!styleRetried) {
                    styleRetried = true
                    // The flag is set even when no context exists, so a missing context uses up
                    // the single retry.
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
    }
}
