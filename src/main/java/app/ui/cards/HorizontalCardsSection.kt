/*
 * Builds a titled horizontal row of cards in code. The constructor creates the title, the empty
 * message, a poster, two dividers and a RecyclerView, gives each a generated id and sets its fixed
 * styling. bind fills them from a Section and places them with a ConstraintSet cloned from the
 * current layout. cardsAdapter is assigned only in bind, so bind must run before anything reads
 * it.
 */
package app.ui.cards

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as ColorCompat
import unnamed.makeGone
import unnamed.makeVisible
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.setup
import co.torvotro.cinema.utilities.toBaseClick
import co.torvotro.cinema.view.adapters.ItemActionListener
import unnamed.setTextSafe
import androidx.core.content.res.ResourcesCompat as FontLoader
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.adapters.SectionItemAdapter

class HorizontalCardsSection(context: Context) : ConstraintLayout(context, null) {

    val recyclerView: RecyclerView
    val titleView: TextView
    val posterView: ImageView
    val emptyView: TextView

    val topDivider: View
    val bottomDivider: View
    val constraintSet = ConstraintSet()
    lateinit var cardsAdapter: SectionItemAdapter

    init {
        recyclerView = RecyclerView(context, null)
        titleView = TextView(context)
        posterView = ImageView(context)
        emptyView = TextView(context)
        topDivider = View(context)
        bottomDivider = View(context)

        val typeface = FontLoader.getFont(context, R.font.satoshi_medium)

        // ConstraintSet.connect refers to views by id, so a child without a generated id could not
        // be placed in bind.
        recyclerView.id = View.generateViewId()
        titleView.id = View.generateViewId()
        emptyView.id = View.generateViewId()
        posterView.id = View.generateViewId()
        topDivider.id = View.generateViewId()
        bottomDivider.id = View.generateViewId()

        // A child gets its layout params from addView, so these calls must come before the
        // layoutParams edits below, or those edits would act on null.
        addView(titleView)
        addView(emptyView)
        addView(topDivider)
        addView(posterView)
        addView(bottomDivider)
        addView(recyclerView)

        recyclerView.apply {
            setPadding(AppUtils.dpToPxInt(context, 8), 0, AppUtils.dpToPxInt(context, 8), 0)
            clipToPadding = false
            // The row takes the screen's width rather than its constraints. With clipToPadding
            // off, cards also draw inside the 8dp side padding while scrolling.
            layoutParams.width = AppUtils.getScreenWidth(context)
            clipToPadding = false
        }

        titleView.apply {
            textSize = 18f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTypeface(typeface, Typeface.BOLD)
        }

        emptyView.apply {
            setTextColor(ColorCompat.getColor(context, R.color.textSecondary))
            setTextSafe(context.getString(R.string.empty_data))
            // Stays hidden until bind finds null or empty data.
            makeGone()
        }

        posterView.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams.width = AppUtils.dpToPxInt(context, 220)
            // In a ConstraintLayout, a size of 0 means the size comes from the view's constraints.
            layoutParams.height = 0
        }

        topDivider.layoutParams.apply {
            width = 0
            height = 0
        }

        bottomDivider.layoutParams.apply {
            width = 0
            height = 0
        }
    }

    /**
     * Title over a horizontal row of the section's cards; an empty section shows the empty
     * message in place of the row.
     */
    fun bind(section: Section, listener: ItemActionListener?, viewPool: RecyclerView.RecycledViewPool) {
        titleView.setTextSafe(section.title)
        // Every bind replaces the previous adapter with a new one. A null listener becomes a
        // no-op, so the adapter always receives a listener.
        cardsAdapter = SectionItemAdapter(listener ?: ItemActionListener { _, _ -> })
        recyclerView.setup(cardsAdapter, viewType = 0, recycledViewPool = viewPool)
        val data = section.data
        // Null data and empty data both show the empty message and hand the adapter an empty list.
        if (data.isNullOrEmpty()) emptyView.makeVisible() else emptyView.makeGone()
        cardsAdapter.setItems(ArrayList<Any?>(data.orEmpty()))
        val margin = AppUtils.dpToPxInt(context, 16)
        // Cloning first copies the children's current constraints, so applyTo changes only the
        // links set here.
        constraintSet.clone(this)
        constraintSet.connect(titleView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
        constraintSet.connect(titleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, margin)
        // The row and the empty message sit half the title margin below the title. Integer
        // division rounds down, so a margin of 33px gives 16px.
        constraintSet.connect(recyclerView.id, ConstraintSet.TOP, titleView.id, ConstraintSet.BOTTOM, margin / 2)
        constraintSet.connect(emptyView.id, ConstraintSet.TOP, titleView.id, ConstraintSet.BOTTOM, margin / 2)
        constraintSet.connect(emptyView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, margin)
        constraintSet.applyTo(this)
    }

    /**
     * A tap on the section's title reports [section]'s click to [callback]; a section that links to
     * its whole list reports "seeMore" with its linker (TaggedClickListener kind 2).
     */
    fun setOnTaggedItemClickListener(callback: (BaseClick) -> Unit, section: Section) {
        // Each call replaces any click listener the title had before.
        if (section.linker != null) titleView.setOnClickListener(E2.TaggedClickListener(2, callback, section))
        else titleView.setOnClickListener { callback(section.toBaseClick()) }
    }
}
