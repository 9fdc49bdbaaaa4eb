/*
 * Renders a community card: a one-line bold title above a rounded dark card that holds two
 * labelled counts split by a short vertical separator. The init block gives every view an id,
 * attaches the views and then styles each one, but no positions exist until bind runs. bind writes
 * the title and the first two items' descriptions into the count labels. It then builds two
 * ConstraintSets, one for the outer layout and one for the card, each cloned from its current
 * children. Views must be attached and given ids before either set is cloned.
 */
package co.torvotro.cinema.view.cards

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.res.ResourcesCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.getSafeItem
import co.torvotro.cinema.utilities.screenWidth
import unnamed.setTextSafe as set

class CommunitySection(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseSection(context, attributeSet) {

    private val sectionTitleLabel = TextView(context)
    private val backgroundView = ConstraintLayout(context)
    private val commentsLabel = TextView(context)
    private val commentsCountLabel = TextView(context)
    private val separatorView = View(context)
    private val clipsLabel = TextView(context)
    private val clipsCountLabel = TextView(context)

    private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)
    private val sectionConstraintSet = ConstraintSet()
    private val sectionCardConstraintSet = ConstraintSet()

    init {
        // Animates child layout changes, so binding again with new text or constraints moves views
        // smoothly instead of jumping.
        layoutTransition = LayoutTransition()
        // Ids come first because ConstraintSet.clone throws if any ConstraintLayout child lacks an
        // id, and connect refers to views only by id.
        generateViewsIds()
        // Adding these views before the setup calls gives them layout params, which
        // setupSectionTitleLabel and setupBackgroundView write to directly.
        addView(sectionTitleLabel)
        addView(backgroundView)
        setupSectionTitleLabel()
        setupBackgroundView()
        setupCommentsLabel()
        setupCommentsCountLabel()
        // This must run after setupBackgroundView, which adds separatorView to the card and so
        // gives it the layout params resized here.
        setupSeparatorView()
        setupClipsLabel()
        setupClipsCountLabel()
    }

    private fun generateViewsIds() {
        sectionTitleLabel.id = View.generateViewId()
        backgroundView.id = View.generateViewId()
        commentsLabel.id = View.generateViewId()
        commentsCountLabel.id = View.generateViewId()
        separatorView.id = View.generateViewId()
        clipsLabel.id = View.generateViewId()
        clipsCountLabel.id = View.generateViewId()
    }

    private fun setupBackgroundView() {
        backgroundView.run {
            setBackgroundResource(R.drawable.round_color_8)
            background.setTint(context.color(R.color.mine_shaft))
            clipToOutline = true
            // Card width is the screen width less 32 dp, matching the 16 dp start and end margins
            // from setSectionCardConstraints. For example, a 1080-pixel screen where dpToPx(32)
            // returns 96 gives 984 pixels.
            this@CommunitySection.context?.let { layoutParams.width = it.screenWidth() - it.dpToPx(32) }
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            addView(commentsLabel)
            addView(commentsCountLabel)
            addView(separatorView)
            addView(clipsLabel)
            addView(clipsCountLabel)
        }
    }

    private fun setupSectionTitleLabel() {
        sectionTitleLabel.run {
            textSize = 18f
            setTypeface(almaraiFont, Typeface.BOLD)
            // Uses the same width rule as the card, so the title's start edge lines up with the
            // card's.
            layoutParams.width = context.screenWidth() - context.dpToPx(32)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    private fun setupCommentsLabel() {
        commentsLabel.run {
            text = context.getString(R.string.comments)
            textSize = 14f
            setTypeface(almaraiFont, Typeface.BOLD)
        }
    }

    private fun setupCommentsCountLabel() {
        commentsCountLabel.run {
            textSize = 14f
            setTypeface(almaraiFont, Typeface.BOLD)
        }
    }

    private fun setupSeparatorView() {
        separatorView.run {
            // The view is 2 dp wide by 40 dp tall, and the white-tinted round_color_8 background
            // draws it as a thin bar.
            layoutParams.width = context.dpToPx(2)
            layoutParams.height = context.dpToPx(40)
            setBackgroundResource(R.drawable.round_color_8)
            background.setTint(context.color(R.color.white))
        }
    }

    private fun setupClipsLabel() {
        clipsLabel.run {
            text = context.getString(R.string.clips)
            textSize = 14f
            setTypeface(almaraiFont, Typeface.BOLD)
        }
    }

    private fun setupClipsCountLabel() {
        clipsCountLabel.run {
            textSize = 14f
            setTypeface(almaraiFont, Typeface.BOLD)
        }
    }

    override fun bind(data: Section) {
        sectionTitleLabel.set(data.title)
        // Shows 0 when data is null, or when getSafeItem or description yields null. Index 0 feeds
        // the comments count and index 1 the clips count.
        commentsCountLabel.set(data.data?.getSafeItem(0)?.description ?: 0)
        clipsCountLabel.set(data.data?.getSafeItem(1)?.description ?: 0)
        // Constraints are rebuilt on every bind, after the text is set.
        setViewsConstraints()
    }

    private fun setViewsConstraints() {
        // Each clone snapshots the current children and their params, so every view must already
        // be attached. The card's children are cloned from backgroundView, not from this layout.
        sectionConstraintSet.clone(this)
        sectionCardConstraintSet.clone(backgroundView)
        setSectionTitleConstraints()
        setSectionCardConstraints()
        setCommentsLabelConstraints()
        setCommentsCountConstraints()
        setSeparatorViewConstraints()
        setClipsLabelConstraints()
        setClipsCountConstraints()
        // The card's inner set is applied before the outer one. Both sets are reused fields,
        // cloned again on each bind.
        backgroundView.setConstraintSet(sectionCardConstraintSet)
        setConstraintSet(sectionConstraintSet)
    }

    private fun setSectionTitleConstraints() {
        sectionConstraintSet.run {
            // The title is tied to both parent edges with 16 dp margins, so with its fixed width
            // it stays centered horizontally.
            connect(sectionTitleLabel.id, START, PARENT_ID, START, context.dpToPx(16))
            connect(sectionTitleLabel.id, TOP, PARENT_ID, TOP, context.dpToPx(16))
            connect(sectionTitleLabel.id, END, PARENT_ID, END, context.dpToPx(16))
        }
    }

    private fun setSectionCardConstraints() {
        sectionConstraintSet.run {
            // The card sits 16 dp below the title and its bottom is tied to the parent, so this
            // layout's height follows the title plus the card.
            connect(backgroundView.id, TOP, sectionTitleLabel.id, BOTTOM, context.dpToPx(16))
            connect(backgroundView.id, START, PARENT_ID, START, context.dpToPx(16))
            connect(backgroundView.id, END, PARENT_ID, END, context.dpToPx(16))
            connect(backgroundView.id, BOTTOM, PARENT_ID, BOTTOM, context.dpToPx(16))
        }
    }

    private fun setCommentsLabelConstraints() {
        sectionCardConstraintSet.run {
            connect(commentsLabel.id, START, PARENT_ID, START, context.dpToPx(16))
            connect(commentsLabel.id, TOP, PARENT_ID, TOP, context.dpToPx(16))
            // The comments column spans from the card's start to 8 dp before the separator. The
            // clips column starts 16 dp after the separator, so the two sides are not symmetric.
            connect(commentsLabel.id, END, separatorView.id, START, context.dpToPx(8))
        }
    }

    private fun setCommentsCountConstraints() {
        sectionCardConstraintSet.run {
            connect(commentsCountLabel.id, START, commentsLabel.id, START)
            connect(commentsCountLabel.id, END, commentsLabel.id, END)
            // Matching start and end centers the count under its label. Its top and bottom links
            // let the label, the count and the 8 dp gaps set the card's wrap-content height.
            connect(commentsCountLabel.id, TOP, commentsLabel.id, BOTTOM, context.dpToPx(8))
            connect(commentsCountLabel.id, BOTTOM, PARENT_ID, BOTTOM, context.dpToPx(8))
        }
    }

    // Centers the separator within the card on both axes
    private fun setSeparatorViewConstraints() {
        // With no margins on any side, the 40 dp bar sits at the card's middle, and both label
        // columns attach to it.
        sectionCardConstraintSet.run {
            connect(separatorView.id, START, PARENT_ID, START)
            connect(separatorView.id, END, PARENT_ID, END)
            connect(separatorView.id, TOP, PARENT_ID, TOP)
            connect(separatorView.id, BOTTOM, PARENT_ID, BOTTOM)
        }
    }

    private fun setClipsLabelConstraints() {
        sectionCardConstraintSet.run {
            // The clips column runs from 16 dp past the separator to 16 dp before the card's end,
            // and its top aligns with the comments label.
            connect(clipsLabel.id, START, separatorView.id, END, context.dpToPx(16))
            connect(clipsLabel.id, TOP, PARENT_ID, TOP, context.dpToPx(16))
            connect(clipsLabel.id, END, PARENT_ID, END, context.dpToPx(16))
        }
    }

    private fun setClipsCountConstraints() {
        sectionCardConstraintSet.run {
            connect(clipsCountLabel.id, START, clipsLabel.id, START)
            connect(clipsCountLabel.id, END, clipsLabel.id, END)
            // Follows the comments-count pattern: centered below clipsLabel, with its bottom also
            // pinned to the card so the taller column decides the height.
            connect(clipsCountLabel.id, TOP, clipsLabel.id, BOTTOM, context.dpToPx(8))
            connect(clipsCountLabel.id, BOTTOM, PARENT_ID, BOTTOM, context.dpToPx(8))
        }
    }

}
