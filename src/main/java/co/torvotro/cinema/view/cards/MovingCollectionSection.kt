/*
 * Shows a titled section with two rows of images that drift left without end. bind loads up to ten
 * item images and keeps their addresses in topImages and bottomImages. Attaching to the window
 * starts a TimeAnimator that moves every image view on each frame, and detaching stops it. Row
 * ends and the container edge are measured once, after layout. An image that slides past the
 * container's left edge jumps to the end of its row and shows the next address from that row's
 * list.
 */
package co.torvotro.cinema.view.cards

import android.animation.TimeAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import co.torvotro.cinema.R
import app.ui.binding.RatingItemBinding as CardMovingCollectionBinding
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.UIJobScheduler
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.notEmpty
import co.torvotro.cinema.utilities.screenWidth
import kotlin.math.abs
import unnamed.inflateBinding as inflateView
import unnamed.loadImage as load
import unnamed.setTextSafe as set

class MovingCollectionSection constructor(context: Context, attributeSet: AttributeSet? = null)
    : BaseSection(context, attributeSet) {

    private val binding: CardMovingCollectionBinding = inflateView(R.layout.card_moving_collection)
    private var mTimeAnimator: TimeAnimator? = null
    /**
     * Holds the milliseconds since the previous animator frame, despite its name; setupChildes
     * turns it into a distance.
     */
    private var deltaSeconds = 0L
    /**
     * Holds the container's window coordinates; only index 0, its left edge, is read, as the line
     * an image must pass to be recycled.
     */
    private val containerLocation = IntArray(4)
    private val itemLocation = IntArray(4)
    /**
     * Holds the x offsets of the row ends, which are measured once; zero means not yet measured,
     * and until then no view moves.
     */
    private var lastTopViewsPosition = 0
    private var lastBottomViewsPosition = 0
    /**
     * Starts at 4 so that with five images per row the first recycle wraps: 4 becomes 5, which is
     * above size − 1 = 4, so it resets to 0 and shows the first image.
     */
    private var topIndex = 4
    private var bottomIndex = 4
    val topImages = ArrayList<String?>()
    val bottomImages = ArrayList<String?>()

    init {
        // The card is the screen width less 32dp; the 16dp start margin below leaves 16dp on each
        // side.
        binding.root.layoutParams.width = context.screenWidth() - context.dpToPx(32)
        binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = context.dpToPx(16)
            topMargin = context.dpToPx(16)
        }
        binding.image1.clipToOutline = true
        binding.image3.clipToOutline = true
        binding.image4.clipToOutline = true
        binding.image5.clipToOutline = true
        binding.image6.clipToOutline = true
        binding.image7.clipToOutline = true
        binding.image8.clipToOutline = true
        binding.image9.clipToOutline = true
        binding.image10.clipToOutline = true
        binding.image2.clipToOutline = true
    }

    override fun bind(data: Section) {
        binding.run {
            UIJobScheduler.submitJob { caption2 set data.title }
            UIJobScheduler.submitJob { caption1 set data.description }
            // Only the first data entry's items are used. Indices 0–4 fill the top row (image1,
            // image3–image6) and 5–9 the bottom row (image7–image10, then image2). Items after the
            // tenth are only added to bottomImages.
            data.data?.get(0)?.items?.notEmpty {
                for (i in this.indices) {
                    when (i) {
                        0 -> image1.load(this[i].image)
                        1 -> image3.load(this[i].image)
                        2 -> image4.load(this[i].image)
                        3 -> image5.load(this[i].image)
                        4 -> image6.load(this[i].image)
                        5 -> image7.load(this[i].image)
                        6 -> image8.load(this[i].image)
                        7 -> image9.load(this[i].image)
                        8 -> image10.load(this[i].image)
                        9 -> image2.load(this[i].image)
                    }
                    if (i <= 4) topImages.add(this[i].image)
                    if (i >= 5) bottomImages.add(this[i].image)
                }
            }
        }
    }

    // Moves the child left; once it has left the container it jumps to the end of its row with the next image.
    private fun setupChildes(child: View) {
        // Moves the view 50 px per second: a 16 ms frame shifts it 50 × 0.016 = 0.8 px left.
        child.x -= (50 * (deltaSeconds / 1000f))
        child.getLocationInWindow(itemLocation)
        // True once the child's right edge is at or left of the container's left edge, so the view
        // is fully out of sight.
        if (containerLocation[0] >= itemLocation[0] + child.measuredWidth) {
            if (child == binding.image1
                || child == binding.image3
                || child == binding.image4
                || child == binding.image5
                || child == binding.image6
            ) {
                // Jumps forward by the row's measured end less 8dp, so the view rejoins behind the
                // last image of its row.
                child.x += abs(lastTopViewsPosition) - context.dpToPx(8)
                topIndex++
                if (topIndex > topImages.size - 1) {
                    topIndex = 0
                }
                // The guard keeps an empty list from being indexed; in that case the view keeps
                // its old image.
                if (topImages.isNotEmpty()) (child as ImageView).load(topImages[topIndex])
            } else {
                child.x += abs(lastBottomViewsPosition) - context.dpToPx(8)
                bottomIndex++
                if (bottomIndex > bottomImages.size - 1) {
                    bottomIndex = 0
                }
                if (bottomImages.isNotEmpty()) (child as ImageView).load(bottomImages[bottomIndex])
            }
        }
    }

    private fun getLastItemsPosition() {
        binding.run {
            // Measures only while the top value is still zero, so it repeats on each frame until a
            // nonzero value is stored.
            if (lastTopViewsPosition == 0) {
                val topLocation = IntArray(3)
                image6.getLocationInWindow(topLocation)
                lastTopViewsPosition = topLocation[0] + image6.measuredWidth + context.dpToPx(-8)
                val bottomLocation = IntArray(3)
                image2.getLocationInWindow(bottomLocation)
                lastBottomViewsPosition = bottomLocation[0] + image2.measuredWidth + context.dpToPx(112)
                binding.root.getLocationInWindow(containerLocation)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.run {
            mTimeAnimator = TimeAnimator().apply {
                setTimeListener { _, _, deltaTime ->
                    deltaSeconds = deltaTime
                    // Window locations and widths mean nothing before layout, so frames before it
                    // only record the time.
                    if (!isLaidOut) return@setTimeListener
                    getLastItemsPosition()
                    if (lastTopViewsPosition != 0) {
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
                }
            }
        }
        mTimeAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling and clearing the listener stop frame callbacks while detached. Nulling the
        // field lets the next attach build a new animator. The measured positions are kept.
        mTimeAnimator?.run {
            cancel()
            setTimeListener(null)
            removeAllListeners()
            mTimeAnimator = null
        }
    }
}
