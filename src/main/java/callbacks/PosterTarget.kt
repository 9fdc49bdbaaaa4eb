/*
 * Glide ties this target's request to the player view. When the request is cleared, the
 * placeholder, which may be null, replaces the artwork, so the old poster does not stay.
 */
package callbacks

import android.graphics.drawable.Drawable
import androidx.media3.ui.PlayerView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/** Glide target that shows the loaded poster as the player's default artwork. */
class PosterTarget(view: PlayerView) : CustomViewTarget<PlayerView, Drawable>(view) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.defaultArtwork = resource
    }

    /**
     * A failed load keeps whatever artwork was already showing.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onResourceCleared(placeholder: Drawable?) {
        view.defaultArtwork = placeholder
    }
}
