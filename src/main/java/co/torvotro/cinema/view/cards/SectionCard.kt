/*
 * Builds a titled, horizontally scrolling row of cards entirely in code, with an optional cover
 * image and colored backdrop behind the row. The constructor adds every child and gives it fixed
 * sizes. bind then creates a fresh CardsAdapter, picks the list setup from the section type, fills
 * the title and items, and rebuilds all constraints from a ConstraintSet cloned from the current
 * layout. When the section has a style, backdrop, cover and gradient are placed behind the list;
 * otherwise those three views are removed. more must be called separately to wire the see-more
 * click.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.UserUtils
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.gradient
import co.torvotro.cinema.utilities.screenWidth
import co.torvotro.cinema.utilities.setup
import co.torvotro.cinema.view.adapters.BaseAdapter
import co.torvotro.cinema.view.adapters.CardsAdapter

import unnamed.makeGone as gone
import unnamed.loadImage as load
import unnamed.setTextSafe as set
import unnamed.makeVisible as visible

class SectionCard(
    context: Context, attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    /**
     * Each child gets a generated id because ConstraintSet.clone throws when a child of the layout
     * has no id, and every connect call addresses views by id.
     */
    private val rvCards = RecyclerView(context).apply {
        id = View.generateViewId()
    }
    private val titleLabel = TextView(context).apply {
        id = View.generateViewId()
    }
    /**
     * Replaced on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardsAdapter: CardsAdapter

    private val seeMoreLabel = TextView(context).apply {
        id = View.generateViewId()
    }
    private val coverImage = ImageView(context).apply {
        id = View.generateViewId()
    }
    private val backgroundView = View(context).apply {
        id = View.generateViewId()
    }
    private val gradientView = View(context).apply {
        id = View.generateViewId()
    }

    private val constraintSet = ConstraintSet()

    private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)

    /**
     * The addView calls come first because adding a view without params gives it the layout's
     * default params, so the layoutParams writes below have an object to change. Addition order is
     * also drawing order, so the list is drawn above the backdrop, cover and gradient.
     */
    init {
        addView(titleLabel)
        addView(seeMoreLabel)
        addView(backgroundView)
        addView(coverImage)
        addView(gradientView)
        addView(rvCards)
        rvCards.setPadding(context.dpToPx(8), 0, context.dpToPx(8), 0)
        // With clipToPadding off, cards scroll into the padded area instead of being cut at its
        // edge.
        rvCards.clipToPadding = false
        rvCards.layoutParams.width = context.screenWidth()
        rvCards.clipToPadding = false

        titleLabel.textSize = 18f
        titleLabel.maxLines = 1
        titleLabel.ellipsize = TextUtils.TruncateAt.END
        titleLabel.setTypeface(almaraiFont, Typeface.BOLD)

        seeMoreLabel.setTextColor(context.color(R.color.white_alpha_75))
        seeMoreLabel.set(context.getString(R.string.see_more))
        seeMoreLabel.gone()

        coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
        // Height 0 means match-constraint: the cover takes its height from its top and bottom
        // links to rvCards made in bind, while its width stays fixed at 220dp.
        coverImage.layoutParams.width = context.dpToPx(220)
        coverImage.layoutParams.height = 0

        // Both views are sized only by constraints: the backdrop spans rvCards and the gradient
        // spans the cover.
        backgroundView.layoutParams.width = 0
        backgroundView.layoutParams.height = 0

        gradientView.layoutParams.width = 0
        gradientView.layoutParams.height = 0
    }

    fun bind(
        section: Section?,
        viewPool: RecyclerView.RecycledViewPool,
        baseListener: BaseAdapter.BaseAdapterListener<BaseClick>?
    ) {
        cardsAdapter = CardsAdapter(baseListener)

        // seeMoreLabel starts gone and is only shown here when the section has a linker; more
        // attaches its click.
        if (section?.linker != null) {
            seeMoreLabel.visible()
        }
        // The "genres" type gets a horizontal setup with viewType 0 and spanSize 2; every other
        // type, a null section included, goes through getScrollType.
        if (section?.sectionType == "genres") {
            rvCards.setup(
                cardsAdapter,
                viewType = 0,
                recycledViewPool = viewPool,
                isHorizontal = true,
                spanSize = 2
            )
        } else {
            rvCards.setup(
                cardsAdapter,
                getScrollType(section?.sectionType),
                viewPool
            )
        }
        titleLabel.set(section?.title)
        cardsAdapter.setSubItems(section?.data)

        // Cloning copies each child's current size and constraints, so the sizes set in init carry
        // over; a target id of 0 is ConstraintSet.PARENT_ID.
        constraintSet.clone(this)
        constraintSet.connect(rvCards.id, ConstraintSet.START, 0, ConstraintSet.START)
        constraintSet.connect(rvCards.id, ConstraintSet.END, 0, ConstraintSet.END)
        constraintSet.connect(rvCards.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

        constraintSet.connect(
            seeMoreLabel.id, ConstraintSet.END, 0, ConstraintSet.END, context.dpToPx(8)
        )
        constraintSet.connect(seeMoreLabel.id, ConstraintSet.BOTTOM, rvCards.id, ConstraintSet.TOP, 0)
        constraintSet.connect(seeMoreLabel.id, ConstraintSet.TOP, 0, ConstraintSet.TOP, context.dpToPx(16))

        constraintSet.connect(titleLabel.id, ConstraintSet.START, 0, ConstraintSet.START, context.dpToPx(8))
        // The title sits between the parent top (24dp margin) and the list top (8dp margin), and
        // the see-more label is hung the same way on the end side, so both rest above a list
        // pinned to the bottom.
        constraintSet.connect(titleLabel.id, ConstraintSet.BOTTOM, rvCards.id, ConstraintSet.TOP, context.dpToPx(8))
        constraintSet.connect(titleLabel.id, ConstraintSet.TOP, 0, ConstraintSet.TOP, context.dpToPx(24))

        // let returns the Unit of the last connect call, which is never null, so the elvis lambda
        // runs only when the section or its style is null.
        section?.style?.let {
            if (UserUtils.selectedLanguage == "ar") {
                // The 190dp padding keeps the first card clear of most of the 220dp-wide cover;
                // for "ar" the gap moves to the right side and the gradient orientation flips to
                // LEFT_RIGHT.
                rvCards.setPadding(context.dpToPx(8), 0, context.dpToPx(190), 0)
                gradientView.background = gradient(
                    it.backgroundColor,
                    GradientDrawable.Orientation.LEFT_RIGHT
                )
            } else {
                rvCards.setPadding(context.dpToPx(190), 0, context.dpToPx(8), 0)
                gradientView.background = gradient(
                    it.backgroundColor,
                    GradientDrawable.Orientation.RIGHT_LEFT
                )
            }
            backgroundView.setBackgroundColor(color(it.backgroundColor))
            coverImage.load(
                it.image, R.drawable.place_holder_3
            )

            // The backdrop matches the list's four edges, so the style color fills only the list
            // area, not the title row.
            constraintSet.connect(backgroundView.id, ConstraintSet.START, rvCards.id, ConstraintSet.START)
            constraintSet.connect(backgroundView.id, ConstraintSet.END, rvCards.id, ConstraintSet.END)
            constraintSet.connect(backgroundView.id, ConstraintSet.BOTTOM, rvCards.id, ConstraintSet.BOTTOM)
            constraintSet.connect(backgroundView.id, ConstraintSet.TOP, rvCards.id, ConstraintSet.TOP)

            constraintSet.connect(coverImage.id, ConstraintSet.START, 0, ConstraintSet.START)
            constraintSet.connect(coverImage.id, ConstraintSet.TOP, rvCards.id, ConstraintSet.TOP)
            constraintSet.connect(coverImage.id, ConstraintSet.BOTTOM, rvCards.id, ConstraintSet.BOTTOM)

            constraintSet.connect(gradientView.id, ConstraintSet.START, coverImage.id, ConstraintSet.START)
            constraintSet.connect(gradientView.id, ConstraintSet.END, coverImage.id, ConstraintSet.END)
            constraintSet.connect(gradientView.id, ConstraintSet.BOTTOM, coverImage.id, ConstraintSet.BOTTOM)
            constraintSet.connect(gradientView.id, ConstraintSet.TOP, coverImage.id, ConstraintSet.TOP)
        } ?: {
            // With no style, the three decorative views are taken out of the layout before the
            // constraints are applied.
            removeView(backgroundView)
            removeView(coverImage)
            removeView(gradientView)
        }.invoke()

        // Nothing takes effect until this call; every connect above only edits the cloned set.
        setConstraintSet(constraintSet)
    }

    /**
     * Maps "episodes", "popular" and "posterWithDescription" to 1 and any other value, null
     * included, to 0, for the rvCards.setup call in bind.
     */
    private fun getScrollType(sectionType: String?): Int {
        return when (sectionType) {
            "episodes" -> 1
            "popular" -> 1
            "posterWithDescription" -> 1
            else -> 0
        }
    }

    /**
     * Does nothing when there is no linker. The click passes the linker's id and type, the section
     * title, clickType "seeMore" and the clip of the first data item, which is null when data is
     * null or empty.
     */
    fun more(section: Section?, block: (BaseClick) -> Unit) {
        if (section?.linker != null) {
            val linker = section.linker
            seeMoreLabel.setOnClickListener {
                block(
                    BaseClick(
                        id = linker.id,
                        type = linker.type,
                        title = section.title,
                        clickType = "seeMore",
                        clip = section.data?.firstOrNull()?.clip
                    )
                )
            }
        }
    }
}
