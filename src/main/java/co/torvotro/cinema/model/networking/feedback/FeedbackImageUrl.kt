package co.torvotro.cinema.model.networking.feedback

import com.bumptech.glide.load.model.GlideUrl

/**
 * [GlideUrl] for feedback images; [FeedbackGlideModule] routes it through the feedback OkHttp client.
 */
class FeedbackImageUrl(url: String) : GlideUrl(url) {
    /**
     * Requiring the same subclass keeps feedback images from sharing memory-cache entries with
     * plain GlideUrl models of the same address.
     */
    override fun equals(other: Any?): Boolean = other is FeedbackImageUrl && super.equals(other)

    override fun hashCode(): Int = super.hashCode()
}
