/*
 * Keeps a running scroll total in the shared IntRef and moves the header views by half of it. The
 * retry button fades out as the total grows.
 */
package app.ui.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CastPlayerBinding
import kotlin.jvm.internal.Ref

// Moves the header views at half the scroll speed and fades the retry button out.
class ParallaxScrollListener(
    val offset: Ref.IntRef,
    val binding: CastPlayerBinding,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        // The sum of every dy delivered so far. The caller's IntRef holds it across calls.
        offset.element += dy
        // Example: an offset of 400 gives a translationY of -200 on each view.
        binding.rootLayout.translationY = -offset.element.toFloat() / 2f
        binding.backButton.translationY = -offset.element.toFloat() / 2f
        binding.castButton.translationY = -offset.element.toFloat() / 2f
        binding.logoImage.translationY = -offset.element.toFloat() / 2f
        binding.retryButton.translationY = -offset.element.toFloat() / 2f
        // Opacity drops linearly: 400 gives 0.5, and 800 gives 0.
        binding.retryButton.alpha = 1 - offset.element.toFloat() / 800
    }
}
