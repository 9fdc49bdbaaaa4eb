/*
 * Shows a card whose ten image tiles drift left without end, reusing each tile that leaves on the
 * left by moving it back to the right with the next image. bind queues the two caption updates and
 * the gradient background task, and passes non-empty section data to ActionDispatcher. A
 * TimeAnimator runs only while the view is attached. On each frame it measures the scroll limits
 * once the view is laid out, then moves every tile and wraps any tile that needs it. image1,
 * image3, image4, image5 and image6 wrap by leadingScrollLimit and take images from imagesA; the
 * other five use trailingScrollLimit and imagesB.
 */
package app.ui.cards

import android.animation.TimeAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.player.callbacks.ActionDispatcher
import app.ui.ProgressTimer
import app.ui.binding.GridImagesBindingBase
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.AppUtils
import kotlin.math.abs
import unnamed.loadImage
import unnamed.inflateBinding

class ImageGroups(context: Context, type: Int) : BaseSectionView(context, null) {

    val binding: GridImagesBindingBase =
        inflateBinding(R.layout.card_moving_collection, true) as GridImagesBindingBase
    /**
     * Window position of the root, taken once together with the limits; index 0 is the left edge a
     * tile must pass before it is wrapped.
     */
    val rawScrollLimits = IntArray(4)
    /**
     * Scratch buffer reused for each tile's window position on every frame.
     */
    val CONTAINER_INDEX = IntArray(4)
    /**
     * Next index into imagesA, advanced before each load; starting at 4, the first wrapped tile
     * asks for index 5, or 0 if imagesA has five items or fewer.
     */
    var remoteDispatch = 4
    /**
     * Same counter, for imagesB.
     */
    var movieImages = 4
    val imagesA: ArrayList<String?> = arrayListOf()
    val imagesB: ArrayList<String?> = arrayListOf()

    var animator: TimeAnimator? = null
    var elapsedMs = 0L

    var leadingScrollLimit = 0
    var trailingScrollLimit = 0

    init {
        binding
            .apply {
                // The card spans the screen width less 32dp, and with the 16dp start margin below
                // this leaves 16dp on each side.
                root.layoutParams.width =
                    AppUtils.getScreenWidth(
                        context
                    ) - AppUtils.dpToPxInt(context, 32)

                root.layoutParams = (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = AppUtils.dpToPxInt(context, 16)
                    topMargin = AppUtils.dpToPxInt(context, 16)
                }

                // Clips each tile to its outline, so a shaped background such as rounded corners
                // also trims the image.
                image1.clipToOutline = true
                image3.clipToOutline = true
                image4.clipToOutline = true
                image5.clipToOutline = true
                image6.clipToOutline = true
                image7.clipToOutline = true
                image8.clipToOutline = true
                image9.clipToOutline = true
                image10.clipToOutline = true
                image2.clipToOutline = true
            }
    }

    override fun bind(
        section: Section
    ) {

        ProgressTimer.enqueue(
            SectionTextUpdater(
                binding,
                section,
                0
            )
        )

        ProgressTimer.enqueue(
            SectionTextUpdater(
                binding,
                section,
                1
            )
        )

        val sectionStyle =
            section.style

        AppUtils.runSafely(
            binding,
            SectionTask(
                sectionStyle?.backgroundColor,
                this,
                binding,
                0
            )
        )

        val data = section.data
        val postersDispatcher = ActionDispatcher(1, binding, this)
        if (data != null && !data.isEmpty()) {
            postersDispatcher.invoke(data)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each attach creates a new animator; the third listener argument is the time since the
        // previous frame, in milliseconds.
        animator = TimeAnimator().also {
            it.setTimeListener { _, _, frameTime ->
                binding.updateFrame(frameTime)
            }
        }
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancelling the animator and dropping its listeners stops frame callbacks to a detached
        // view and lets the next attach start fresh.
        animator?.cancel()
        animator?.setTimeListener(null)
        animator?.removeAllListeners()
        animator = null
    }

    private fun GridImagesBindingBase.updateFrame(
        frameTime: Long
    ) {
        elapsedMs = frameTime

        if (!isLaidOut)
            return

        // Measures the limits on the first laid-out frame; tiles stay still while
        // leadingScrollLimit is 0.
        getLastItemsPosition()

        if (leadingScrollLimit == 0)
            return

        setupChildes(image1)
        setupChildes(image3)
        setupChildes(image4)
        setupChildes(image5)
        setupChildes(image6)
        setupChildes(image7)
        setupChildes(image8)
        setupChildes(image9)
        setupChildes(image10)
        setupChildes(image2)
    }

    @SuppressLint("Range")
    private fun getLastItemsPosition() {
        // Measures only once; after that the limits stay fixed even if the view later moves or
        // resizes.
        if (leadingScrollLimit != 0)
            return

        val bindingBase =
            binding

        val leadingTileView =
            bindingBase.image6

        val trailingTileView =
            bindingBase.image2

        val leadingLocation = IntArray(3)
        leadingTileView.getLocationInWindow(leadingLocation)
        // Right edge of image6 in the window, less 8dp. Example: an edge at 600px with 8dp = 24px
        // at density 3 gives 576.
        leadingScrollLimit =
            leadingLocation[0] + leadingTileView.measuredWidth + AppUtils.dpToPxInt(
                context,
                -8
            )

        val trailingLocation = IntArray(3)
        trailingTileView.getLocationInWindow(trailingLocation)
        // Right edge of image2 in the window, plus 112dp.
        trailingScrollLimit =
            trailingLocation[0] + trailingTileView.measuredWidth + AppUtils.dpToPxInt(
                context,
                112
            )

        bindingBase.root.getLocationInWindow(
            rawScrollLimits
        )
    }

    private fun setupChildes(tileView: View) {
        // Moves the tile left by 50px per second of frame time; a 16ms frame moves it 0.8px.
        tileView.x = tileView.x - (elapsedMs / 1000f) * 50

        tileView.getLocationInWindow(
            CONTAINER_INDEX
        )

        // Returns unless the tile's right edge is at or left of the root's left edge, so only
        // tiles fully past the left side are wrapped.
        if (rawScrollLimits[0] < CONTAINER_INDEX[0] + tileView.measuredWidth)
            return

        if (tileView == binding.image1 ||
            tileView == binding.image3 ||
            tileView == binding.image4 ||
            tileView == binding.image5 ||
            tileView == binding.image6
        ) {

            // Jumps the tile right by the limit less 8dp; with the 576 example at density 3 that
            // is 552px.
            tileView.x += abs(leadingScrollLimit) - AppUtils.dpToPxInt(
                context,
                8
            )

            remoteDispatch++
            if (remoteDispatch > imagesA.size - 1)
                remoteDispatch = 0

            if (imagesA.isNotEmpty())
                (tileView as ImageView).loadImage(
                    url = imagesA[remoteDispatch]
                )
        } else {

            tileView.x += abs(trailingScrollLimit) - AppUtils.dpToPxInt(
                context,
                8
            )

            movieImages++
            if (movieImages > imagesB.size - 1)
                movieImages = 0

            if (imagesB.isNotEmpty())
                (tileView as ImageView).loadImage(
                    url = imagesB[movieImages]
                )
        }
    }
}
