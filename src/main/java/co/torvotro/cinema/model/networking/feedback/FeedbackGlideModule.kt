/*
 * Registers a loader for FeedbackImageUrl ahead of Glide's defaults, so these images download
 * through the feedback OkHttp client with its cookie and headers.
 */
package co.torvotro.cinema.model.networking.feedback

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

@GlideModule
class FeedbackGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The client is captured once here, and a later initialize() leaves Glide's copy
        // unchanged.
        val client = FeedbackNetworkFactory.getImageOkHttpClient()
        registry.prepend(
            FeedbackImageUrl::class.java,
            InputStream::class.java,
            FeedbackImageLoaderFactory(client)
        )
    }

    override fun isManifestParsingEnabled(): Boolean = false
}
