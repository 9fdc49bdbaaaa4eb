/*
 * Gives Glide a FeedbackImageModelLoader that wraps Glide's OkHttp URL loader over the supplied
 * client.
 */
package co.torvotro.cinema.model.networking.feedback

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import okhttp3.OkHttpClient
import java.io.InputStream

class FeedbackImageLoaderFactory(
    private val client: OkHttpClient
) : ModelLoaderFactory<FeedbackImageUrl, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<FeedbackImageUrl, InputStream> {
        val delegate = OkHttpUrlLoader(client)
        // The cast holds because FeedbackImageUrl extends GlideUrl, the model that OkHttpUrlLoader
        // takes.
        @Suppress("UNCHECKED_CAST")
        return FeedbackImageModelLoader(delegate as ModelLoader<FeedbackImageUrl, InputStream>)
    }

    /**
     * The client is shared with the API stack, so nothing is released here.
     */
    override fun teardown() {}
}
