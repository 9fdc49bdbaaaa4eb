/*
 * Shows a collection panel: a tinted rounded panel inset 8dp in the card, a header image across
 * its top with a color-matched gradient over its lower edge, and up to six poster thumbnails in
 * two rows of three below it. The constructor builds the view tree once, with the panel as the
 * card's only child and every other view inside the panel. Each bind tints the panel and loads the
 * images. It then fills two ConstraintSets, one for the card and one for the panel, each cloned
 * from its layout, connected and handed back at the end. Poster visibility and positions both
 * depend on the number of items.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.gradient
import unnamed.loadImage as load

class CollectionCard(context: Context, attributeSet: AttributeSet? = null) :
    BaseCard(context, attributeSet) {

    /**
     * Holds every visible child and needs its own ConstraintSet, because constraints only link a
     * layout to its direct children.
     */
    private val collectionsLayout = ConstraintLayout(context)
    private val backgroundImage = ImageView(context)
    private val shadow = View(context)

    private val posterImage1 = ImageView(context)
    private val posterImage2 = ImageView(context)
    private val posterImage3 = ImageView(context)
    private val posterImage4 = ImageView(context)
    private val posterImage5 = ImageView(context)
    private val posterImage6 = ImageView(context)

    /**
     * constraintSet places the panel inside the card, and collectionConstraintSet places
     * everything inside the panel; both are reused and recloned on each bind.
     */
    private val constraintSet = ConstraintSet()
    private val collectionConstraintSet = ConstraintSet()

    init {

        // Both ConstraintSets address views by id, so each view needs one before it is connected.
        collectionsLayout.id = View.generateViewId()
        backgroundImage.id = View.generateViewId()
        shadow.id = View.generateViewId()

        posterImage1.id = View.generateViewId()
        posterImage2.id = View.generateViewId()
        posterImage3.id = View.generateViewId()
        posterImage4.id = View.generateViewId()
        posterImage5.id = View.generateViewId()
        posterImage6.id = View.generateViewId()

        // Only the panel is a direct child of the card; the rest go inside the panel and so can
        // only be placed by the inner set.
        addView(collectionsLayout)

        // Add order: the header image is drawn first, the shadow over it and the posters on top.
        collectionsLayout.addView(backgroundImage)
        collectionsLayout.addView(shadow)
        collectionsLayout.addView(posterImage1)
        collectionsLayout.addView(posterImage2)
        collectionsLayout.addView(posterImage3)
        collectionsLayout.addView(posterImage4)
        collectionsLayout.addView(posterImage5)
        collectionsLayout.addView(posterImage6)

        // The rounded background plus clipToOutline crops the header and shadow to the panel's
        // corners; this is also the drawable that bind tints.
        collectionsLayout.setBackgroundResource(R.drawable.round_color_8)
        collectionsLayout.clipToOutline = true
        // Sizes are set after addView, because layout params only exist once a parent has assigned
        // them.
        collectionsLayout.layoutParams.width = context.dpToPx(312)
        collectionsLayout.layoutParams.height = context.dpToPx(442)

        backgroundImage.layoutParams.width = context.dpToPx(312)
        backgroundImage.layoutParams.height = context.dpToPx(156)
        // FIT_CENTER keeps the image's aspect ratio inside the 312 by 156 dp header, so an image
        // with a different ratio leaves bands where the tinted panel shows through.
        backgroundImage.scaleType = ImageView.ScaleType.FIT_CENTER

        // The shadow spans the panel's width; bind pins its bottom to the header's bottom.
        shadow.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        shadow.layoutParams.height = context.dpToPx(32)

        posterImage1.setBackgroundResource(R.drawable.round_4)
        posterImage1.scaleType = ImageView.ScaleType.CENTER_CROP
        posterImage1.clipToOutline = true
        // Three 88dp posters with 8dp gaps and a 16dp end margin take 16 + 3×88 + 2×8 = 296dp of
        // the 312dp panel, leaving 16dp at the start as well.
        posterImage1.layoutParams.width = context.dpToPx(88)
        posterImage1.layoutParams.height = context.dpToPx(128)

        posterImage2.setBackgroundResource(R.drawable.round_4)
        posterImage2.scaleType = ImageView.ScaleType.CENTER_CROP
        posterImage2.clipToOutline = true
        posterImage2.layoutParams.width = context.dpToPx(88)
        posterImage2.layoutParams.height = context.dpToPx(128)

        posterImage3.setBackgroundResource(R.drawable.round_4)
        posterImage3.scaleType = ImageView.ScaleType.CENTER_CROP
        posterImage3.clipToOutline = true
        posterImage3.layoutParams.width = context.dpToPx(88)
        posterImage3.layoutParams.height = context.dpToPx(128)

        posterImage4.setBackgroundResource(R.drawable.round_4)
        posterImage4.scaleType = ImageView.ScaleType.CENTER_CROP
        posterImage4.clipToOutline = true
        posterImage4.layoutParams.width = context.dpToPx(88)
        posterImage4.layoutParams.height = context.dpToPx(128)

        posterImage5.setBackgroundResource(R.drawable.round_4)
        posterImage5.scaleType = ImageView.ScaleType.CENTER_CROP
        posterImage5.clipToOutline = true
        posterImage5.layoutParams.width = context.dpToPx(88)
        posterImage5.layoutParams.height = context.dpToPx(128)

        posterImage6.setBackgroundResource(R.drawable.round_4)
        posterImage6.scaleType = ImageView.ScaleType.CENTER_CROP
        posterImage6.clipToOutline = true
        posterImage6.layoutParams.width = context.dpToPx(88)
        posterImage6.layoutParams.height = context.dpToPx(128)
    }

    override fun bind(data: Data) {

        // mutate keeps the tint on this panel's copy of the shared round_color_8 drawable. The
        // shadow gradient below takes the same background color string, so the bottom of the
        // header blends into the panel.
        collectionsLayout.background.mutate().setTint(color(data.style?.backgroundColor))

        backgroundImage.load(data.style?.image)

        // clone replaces each set's contents with the children's current sizes and constraints, so
        // both clones must come before the connect calls or those calls would be overwritten.
        constraintSet.clone(this)
        collectionConstraintSet.clone(collectionsLayout)

        shadow.background = gradient(data.style?.backgroundColor, GradientDrawable.Orientation.BOTTOM_TOP)

        // With 8dp margins pinned on all four sides, the panel is centered in the card.
        constraintSet.connect(collectionsLayout.id, START, PARENT_ID, START, context.dpToPx(8))
        constraintSet.connect(collectionsLayout.id, END, PARENT_ID, END, context.dpToPx(8))
        constraintSet.connect(collectionsLayout.id, TOP, PARENT_ID, TOP, context.dpToPx(8))
        constraintSet.connect(collectionsLayout.id, BOTTOM, PARENT_ID, BOTTOM, context.dpToPx(8))

        collectionConstraintSet.connect(backgroundImage.id, START, PARENT_ID, START)
        collectionConstraintSet.connect(backgroundImage.id, END, PARENT_ID, END)
        // The header has the panel's width, so tying its start and end to the parent places it
        // flush at the top.
        collectionConstraintSet.connect(backgroundImage.id, TOP, PARENT_ID, TOP)

        collectionConstraintSet.connect(shadow.id, START, PARENT_ID, START)
        collectionConstraintSet.connect(shadow.id, END, PARENT_ID, END)
        // Because the shadow's bottom meets the header's bottom, the 32dp gradient covers the
        // header's lowest 32dp.
        collectionConstraintSet.connect(shadow.id, BOTTOM, backgroundImage.id, BOTTOM)


        // Any items past the sixth are ignored, and with fewer than six the remaining posters are
        // hidden.
        listOf(posterImage1, posterImage2, posterImage3, posterImage4, posterImage5, posterImage6)
            .forEachIndexed { i, poster -> collectionConstraintSet.setVisibility(poster.id, if (i < (data.items?.size ?: 0)) View.VISIBLE else View.GONE) }
        // With null or empty items nothing is positioned; all six posters were already set to gone
        // in the set above, since a null list counts as size 0.
        if (!data.items.isNullOrEmpty()) {
            // A poster's anchors only name lower-indexed posters, which are always present
            // whenever this index is reached, so no poster is tied to a hidden one.
            for (i in data.items!!.indices) {

                // posters fill two rows of three, laid out from the end side
                when (i) {

                    0 -> {
                        // Every poster gets place_holder_1 as load's second argument, while the
                        // header image gets none.
                        posterImage1.load(data.items!![i].image, R.drawable.place_holder_1)

                        collectionConstraintSet.connect(
                            posterImage1.id,
                            END,
                            PARENT_ID,
                            END,
                            context.dpToPx(16)
                        )
                        // Row one starts 160dp from the panel top, which is 4dp below the 156dp
                        // header.
                        collectionConstraintSet.connect(
                            posterImage1.id,
                            TOP,
                            PARENT_ID,
                            TOP,
                            context.dpToPx(160)
                        )

                    }

                    1 -> {

                        posterImage2.load(data.items!![i].image, R.drawable.place_holder_1)

                        // Each following poster in a row ties its end to the previous poster's
                        // start with an 8dp gap.
                        collectionConstraintSet.connect(
                            posterImage2.id,
                            END,
                            posterImage1.id,
                            START,
                            context.dpToPx(8)
                        )
                        collectionConstraintSet.connect(
                            posterImage2.id,
                            TOP,
                            PARENT_ID,
                            TOP,
                            context.dpToPx(160)
                        )

                    }

                    2 -> {

                        posterImage3.load(data.items!![i].image, R.drawable.place_holder_1)

                        collectionConstraintSet.connect(
                            posterImage3.id,
                            END,
                            posterImage2.id,
                            START,
                            context.dpToPx(8)
                        )
                        collectionConstraintSet.connect(
                            posterImage3.id,
                            TOP,
                            PARENT_ID,
                            TOP,
                            context.dpToPx(160)
                        )

                    }

                    3 -> {

                        posterImage4.load(data.items!![i].image, R.drawable.place_holder_1)

                        // Poster 4 starts the second row at the panel's end with the same 16dp
                        // margin as poster 1, so the columns line up.
                        collectionConstraintSet.connect(
                            posterImage4.id,
                            END,
                            PARENT_ID,
                            END,
                            context.dpToPx(16)
                        )
                        // Row two sits 8dp under the matching row-one poster: 160 + 128 + 8 =
                        // 296dp from the top, ending at 424dp, 18dp above the panel's 442dp
                        // bottom.
                        collectionConstraintSet.connect(
                            posterImage4.id,
                            TOP,
                            posterImage1.id,
                            BOTTOM,
                            context.dpToPx(8)
                        )

                    }

                    4 -> {

                        posterImage5.load(data.items!![i].image, R.drawable.place_holder_1)

                        collectionConstraintSet.connect(
                            posterImage5.id,
                            END,
                            posterImage4.id,
                            START,
                            context.dpToPx(8)
                        )
                        collectionConstraintSet.connect(
                            posterImage5.id,
                            TOP,
                            posterImage2.id,
                            BOTTOM,
                            context.dpToPx(8)
                        )

                    }

                    5 -> {

                        posterImage6.load(data.items!![i].image, R.drawable.place_holder_1)

                        collectionConstraintSet.connect(
                            posterImage6.id,
                            END,
                            posterImage5.id,
                            START,
                            context.dpToPx(8)
                        )
                        collectionConstraintSet.connect(
                            posterImage6.id,
                            TOP,
                            posterImage3.id,
                            BOTTOM,
                            context.dpToPx(8)
                        )

                    }

                }

            }
        }


        // The inner set goes to the panel and the outer set to the card; each layout applies only
        // the constraints for its own children, including the poster visibility stored in the
        // inner set.
        collectionsLayout.setConstraintSet(collectionConstraintSet)
        setConstraintSet(constraintSet)


    }


}
