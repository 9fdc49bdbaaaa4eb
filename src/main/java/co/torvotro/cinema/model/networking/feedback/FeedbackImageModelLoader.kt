/*
 * Wraps the OkHttp URL loader for FeedbackImageUrl models, taking load data and cache keys from
 * the delegate unchanged.
 */
package co.torvotro.cinema.model.networking.feedback

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream

internal class FeedbackImageModelLoader(
    private val delegate: ModelLoader<FeedbackImageUrl, InputStream>
) : ModelLoader<FeedbackImageUrl, InputStream> {

    override fun buildLoadData(
        model: FeedbackImageUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? = delegate.buildLoadData(model, width, height, options)

    /**
     * Accepting every model keeps Glide from trying other loaders for it.
     */
    override fun handles(model: FeedbackImageUrl): Boolean = true
}
