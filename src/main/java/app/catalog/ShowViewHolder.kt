/*
 * Binds one row of several list adapters to its item. The kind value set by the constructor
 * decides which branch of bind runs, and so which data type, view or binding class and adapter
 * type the row has. Each branch fills the view and wires click listeners that carry the adapter,
 * the item, and a tag number. Three constructors create a data binding from the view and one takes
 * a ready binding, each fixing its kind; the general constructor takes any kind and keeps the bare
 * view as binding. The adapter is stored as the base type and cast back inside bind, so kind and
 * adapter must match; showCommentSheet serves reply rows and opens the host fragment's comment
 * sheet.
 */
package app.catalog

import app.player.callbacks.CallbackDispatcher2
import co.torvotro.cinema.utilities.toData

import unnamed.hideKeyboard
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeInvisible
import unnamed.makeVisible
import unnamed.setTextSafe

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.callbacks.CommentMuteListener
import androidx.databinding.DataBindingUtil
import app.ui.binding.HeaderBaseBinding as ItemCardFeedBinding
import app.ui.binding.ImagePairBinding as ItemGenreCardBinding
import app.ui.binding.InfoRowBinding2 as ItemPublicCardBinding
import app.ui.binding.ImageCardBaseBinding as ItemSelectableListBinding
import E2.TaggedClickListener
import app.player.callbacks.ActionDispatcher
import co.torvotro.cinema.view.fragments.FragmentCallback
import app.animation.ActionClickListener
import app.ui.cards.BaseCardLayout
import app.ui.cards.CommentView
import app.ui.cards.FeedItemView
import app.ui.cards.MovieItemView2 as MovieCardView
import app.ui.cards.SectionHeaderView2 as NotificationCardView
import app.ui.cards.PosterCardView
import app.ui.cards.SectionTask
import app.ui.cards.ShowIconChip
import app.ui.cards.WatchPartyCardView
import C2.ClickDispatcher
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.Notification
import co.torvotro.cinema.model.data_models.response_models.Order
import co.torvotro.cinema.model.data_models.response_models.PublicData
import co.torvotro.cinema.model.data_models.response_models.Result
import co.torvotro.cinema.model.data_models.response_models.SearchData
import co.torvotro.cinema.model.data_models.response_models.Subtitle
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyPublicCardInfo
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumOrders
import co.torvotro.cinema.view.adapters.AbstractListAdapter
import co.torvotro.cinema.view.adapters.BindableViewHolder
import co.torvotro.cinema.view.adapters.CommentClickListener
import co.torvotro.cinema.view.adapters.CommentLongClickListener
import co.torvotro.cinema.view.adapters.CommentUserClickListener
import co.torvotro.cinema.view.adapters.FooterListAdapter
import co.torvotro.cinema.view.adapters.CardListAdapter
import co.torvotro.cinema.view.adapters.HeaderListAdapter
import co.torvotro.cinema.view.adapters.HorizontalSectionAdapter
import co.torvotro.cinema.view.adapters.ClickDispatcher as ItemClickListener
import co.torvotro.cinema.view.adapters.RepliesAdapter
import co.torvotro.cinema.view.adapters.ResultListAdapter
import co.torvotro.cinema.view.adapters.SearchResultsAdapter
import co.torvotro.cinema.view.adapters.SectionHeaderAdapter
import co.torvotro.cinema.view.adapters.SectionItemAdapter
import co.torvotro.cinema.view.adapters.SelectableListAdapter
import co.torvotro.cinema.view.adapters.ShowClickListener
import co.torvotro.cinema.view.adapters.WatchPartyAdapter
import co.torvotro.cinema.view.dialogs.CommentBottomSheet
import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet
import co.torvotro.cinema.view.fragments.CommentsFragment
import app.ui.cards.bindFavorite
import com.orhanobut.hawk.Hawk
import java.util.Locale

/**
 * A holder's kind never changes after construction, so it is only ever bound to the one data type
 * its branch expects.
 */
class ShowViewHolder : BindableViewHolder {

    /**
     * Selects the branch in bind. The typed constructors give 0, 5, 10 and 11, other values come
     * only from the general constructor, and anything outside 0 to 12 falls to the watch party
     * branch.
     */
    val kind: Int
    /**
     * Kept as the base adapter type. Each branch casts it to the adapter class it expects, so a
     * holder built with the wrong adapter for its kind fails with ClassCastException on its first
     * bind.
     */
    val callback: AbstractListAdapter
    /**
     * Holds either the row's View or a data binding object, depending on the constructor; bind
     * casts it per kind.
     */
    val binding: Any

    /**
     * The view itself becomes the binding, so this constructor only suits kinds whose branch casts
     * binding to a view type (1 to 4, 6 to 9, 12 and any other value). Kinds 0, 5, 10 and 11 cast
     * it to binding classes instead.
     */
    constructor(callback: AbstractListAdapter, view: View, kind: Int) : super(view) {
        this.kind = kind
        this.callback = callback
        binding = view
    }

    constructor(callback: SectionHeaderAdapter, view: View) : super(view) {
        kind = 10
        this.callback = callback
        // The !! makes construction fail if no binding is produced, rather than failing later
        // inside bind.
        binding = DataBindingUtil.bind<ItemGenreCardBinding>(view)!!
    }

    /**
     * Takes a binding the caller has already created, so unlike the other typed constructors it
     * binds nothing itself.
     */
    constructor(callback: SubtitleAdapter, binding: ItemPublicCardBinding) : super(binding.root) {
        kind = 0
        this.callback = callback
        this.binding = binding
    }

    constructor(callback: CardListAdapter, view: View) : super(view) {
        kind = 5
        this.callback = callback
        binding = DataBindingUtil.bind<ItemCardFeedBinding>(view)!!
    }

    constructor(callback: SelectableListAdapter, view: View) : super(view) {
        kind = 11
        this.callback = callback
        binding = DataBindingUtil.bind<ItemSelectableListBinding>(view)!!
    }

    /**
     * Each branch casts the item and binding, fills the view, and installs new listeners that
     * replace those left from the row's previous item, then returns.
     */
    override fun bind(data: Any?) {
        // Most branches shadow this with their own cast; only kinds 1, 2 and 10 cast this copy of
        // the adapter.
        val cast = callback
        when (kind) {
            0 -> {
                val data = data as PublicData
                val cast = binding as ItemPublicCardBinding
                cast.iconImage.clipToOutline = true
                cast.iconImage.loadImage(data.image, R.drawable.place_holder_rect_on_image_bg)

                val titleText = cast.tertiaryText
                titleText.setTextSafe(data.title)

                val genreText = cast.primaryText
                genreText.setTextSafe(data.genres)

                val lengthText = cast.secondaryText
                lengthText.setTextSafe(data.length)

                // Tag 27 with the subtitle adapter and this item; the whole row is the only click
                // target for kind 0.
                itemView.setOnClickListener(TaggedClickListener(27, callback as SubtitleAdapter, data))
                return
            }

            1 -> {
                val data = data as Data
                val cast = cast as SectionItemAdapter
                val binding = binding as View
                // Any BaseCardLayout is bound first. The checks below only pick the click setup,
                // testing movie cards before watch party cards, so a view matching both gets the
                // movie setup.
                if (binding is BaseCardLayout) {
                    binding.bind(data)
                }
                if (binding is MovieCardView) {
                    // One ShowClickListener class serves all three card shapes, told apart by tag
                    // 0 for movie cards, 1 for watch party cards and 2 for any other card.
                    itemView.setOnClickListener(ShowClickListener(cast, data, this, 0))
                    val movieView = binding as MovieCardView
                    val listener = SectionTask(cast, data, this, 3)
                    // The play icon gets its own listener: a SectionTask with tag 3, wrapped in an
                    // ActionClickListener with 5. A tap there is handled apart from a tap on the
                    // card.
                    movieView.playIcon.setOnClickListener(ActionClickListener(listener, 5))
                    return
                }
                if (binding is WatchPartyCardView) {
                    itemView.setOnClickListener(ShowClickListener(cast, data, this, 1))
                    return
                }
                itemView.setOnClickListener(ShowClickListener(cast, data, this, 2))
                return
            }

            2 -> {
                val data = data as Result
                val cast = cast as ResultListAdapter
                itemView.setOnClickListener(ClickDispatcher(cast, data, this, 6))
                val card = binding as PosterCardView
                // The Result is turned into Data with toData because the poster card binds Data;
                // kind 8 rows hold Data already and bind it directly.
                card.bind(data.toData())
                return
            }

            3 -> {
                val data = data as Comment
                val cast = callback as RepliesAdapter
                // Writes the bound comment's id onto the shared adapter on every bind, so after
                // scrolling the adapter holds the id of whichever reply was bound last.
                cast.commentId = data.id
                val view = binding as CommentView
                view.bindComment(data)
                val itemView = itemView
                // Listeners are wired only when the row's own view is a CommentView; otherwise the
                // comment is still bound but the row gets no handlers.
                if (itemView is CommentView) {
                    val comment = itemView as CommentView
                    // Each label gets the same listener class with its own code: 0 for the comment
                    // text, 1 for the expanded text, then 2 edit, 3 reply and 4 show more replies.
                    comment.commentLabel.setOnClickListener(CommentClickListener(data, cast, this, 0))
                    comment.expandedCommentLabel.setOnClickListener(
                        CommentClickListener(
                            data,
                            cast,
                            this,
                            1,
                        ),
                    )
                    comment.editLabel.setOnClickListener(CommentClickListener(cast, data, this, 2))
                    comment.replyTextBtn.setOnClickListener(CommentClickListener(cast, data, this, 3))
                    comment.showMoreRepliesLabel.setOnClickListener(CommentClickListener(cast, data, this, 4))
                    // Long presses on the root view and on both comment labels go to
                    // CommentLongClickListener with codes 0 to 2. Taps on the avatar and the name
                    // go to CommentUserClickListener with 0 and 1.
                    itemView.rootView.setOnLongClickListener(CommentLongClickListener(0, this, data))
                    comment.commentLabel.setOnLongClickListener(CommentLongClickListener(1, this, data))
                    comment.expandedCommentLabel.setOnLongClickListener(CommentLongClickListener(2, this, data))
                    comment.avatarImage.setOnClickListener(CommentUserClickListener(cast, data, 0))
                    comment.nameLabel.setOnClickListener(CommentUserClickListener(cast, data, 1))
                }
                return
            }

            4 -> {
                val data = data as SearchData
                val chip = binding as ShowIconChip
                chip.setTitle(data.title)
                // The search icon is set first, then either replaced with the chip's iconResource
                // or cleared. A recycled chip therefore never keeps an icon from a row that hid
                // it.
                chip.setIcon(R.drawable.ic_search)
                if (data.isIconShown) {
                    chip.setIconResource(chip.iconResource)
                } else {
                    chip.setIcon(null)
                }
                val callback = callback as SearchResultsAdapter
                // Arguments here are item, holder, adapter, with tag 8, unlike the adapter-first
                // calls in the other branches.
                itemView.setOnClickListener(ClickDispatcher(data, this, callback, 8))
                return
            }

            5 -> {
                val data = data as Data
                val cast = binding as ItemCardFeedBinding
                // bindFavorite fills the card from the Data; the tap is taken on the binding root
                // with tag 29.
                cast.bindFavorite(data)
                val callback = callback as CardListAdapter
                cast.root.setOnClickListener(TaggedClickListener(29, callback, data))
                return
            }

            6 -> {
                val data = data as Notification
                val cast = binding as NotificationCardView
                val timeView = cast.timeView
                val thumbnail = cast.thumbnail
                val titleView = cast.titleView
                // Only an explicit false marks the row as unread with gray_2. True or null clears
                // the background, which also resets a recycled unread row.
                if (data.viewed == false) {
                    cast.setBackgroundColor(ResourcesCompat.getColor(cast.resources, R.color.gray_2, null))
                } else {
                    cast.setBackgroundResource(0)
                }

                // Title and message each get a size span and a colour span over their full length
                // and are joined with one space. The title reads at 16sp in text_subheading2 and
                // the message at 14sp in text_title; title "New" and message "Hi" give "New Hi". A
                // null part becomes empty text with a zero-length span.
                val spannableString = SpannableString(data.title ?: "")
                spannableString.setSpan(
                    AbsoluteSizeSpan(
                        TypedValue.applyDimension(2, 16.0f, cast.context.resources.displayMetrics).toInt(),
                    ),
                    0,
                    (data.title ?: "").length,
                    0x12,
                )
                spannableString.setSpan(
                    ForegroundColorSpan(ResourcesCompat.getColor(cast.resources, R.color.text_subheading2, null)),
                    0,
                    (data.title ?: "").length,
                    0x21,
                )
                val spannableString2 = SpannableString(data.message ?: "")
                spannableString2.setSpan(
                    AbsoluteSizeSpan(
                        TypedValue.applyDimension(2, 14.0f, cast.context.resources.displayMetrics).toInt(),
                    ),
                    0,
                    (data.message ?: "").length,
                    0x12,
                )
                spannableString2.setSpan(
                    ForegroundColorSpan(ResourcesCompat.getColor(cast.resources, R.color.text_title, null)),
                    0,
                    (data.message ?: "").length,
                    0x21,
                )
                titleView.text = TextUtils.concat(spannableString, " ", spannableString2)

                val images = data.images
                // Only the first image is used. With images null or empty, null is passed along
                // with R.drawable.logo.
                thumbnail.loadImage(
                    if (images != null) images.firstOrNull() as String? else null,
                    R.drawable.logo,
                )

                val createdAt = data.createdAt
                // A missing createdAt gives reference time 0.
                timeView.setReferenceTime(createdAt?.toLong() ?: 0L)

                // Re-layout the card's own constraint set
                val constraintSet = cast.constraintSet
                // Cloning from the card keeps its existing constraints, so the connect calls
                // replace only the listed links. Applying the set at the end gives every bind the
                // same layout.
                constraintSet.clone(cast)
                constraintSet.connect(thumbnail.id, 6, 0, 6, AppUtils.dpToPxInt(cast.context, 16))
                constraintSet.connect(thumbnail.id, 3, 0, 3, AppUtils.dpToPxInt(cast.context, 16))
                constraintSet.connect(titleView.id, 6, thumbnail.id, 7, AppUtils.dpToPxInt(cast.context, 16))
                constraintSet.connect(titleView.id, 7, cast.dividerView.id, 7)
                constraintSet.connect(titleView.id, 3, thumbnail.id, 3)
                constraintSet.connect(timeView.id, 6, thumbnail.id, 7, AppUtils.dpToPxInt(cast.context, 16))
                constraintSet.connect(timeView.id, 4, 0, 4, AppUtils.dpToPxInt(cast.context, 8))
                constraintSet.connect(timeView.id, 3, titleView.id, 4, AppUtils.dpToPxInt(cast.context, 8))
                constraintSet.connect(cast.dividerView.id, 6, timeView.id, 6, 0)
                constraintSet.connect(cast.dividerView.id, 7, 0, 7, AppUtils.dpToPxInt(cast.context, 16))
                constraintSet.connect(cast.dividerView.id, 4, 0, 4, AppUtils.dpToPxInt(cast.context, 1))
                cast.setConstraintSet(constraintSet)

                val callback = callback as HeaderListAdapter
                // Tag 10 with the HeaderListAdapter; the whole row is the notification's only
                // click target.
                itemView.setOnClickListener(ClickDispatcher(callback, data, this, 10))
                return
            }

            7 -> {
                val data = data as Order
                val cast = callback as FooterListAdapter
                itemView.setOnClickListener(ClickDispatcher(cast, data, this, 11))
                val orderView = binding as FeedItemView
                val cardConstraints = orderView.cardParams
                val card = orderView.card
                val rootConstraints = orderView.subtitleParams
                val solidButton = orderView.footerView
                val titleView2 = orderView.titleView
                titleView2.setTextSafe(data.title)

                val subtitleView = orderView.subtitleView
                subtitleView.setTextSafe(data.note)

                val timeView2 = orderView.timeView
                val createdAt2 = data.createdAt
                timeView2.setReferenceTime(createdAt2?.toLong() ?: 0L)

                val order = EnumOrders.type(data.status)
                // -1 for an unknown status, else the order card's when-mapping index
                val statusIndex =
                    when (order) { null -> -1; EnumOrders.Finished -> 1; EnumOrders.Rejected -> 2; EnumOrders.Pending -> 3 }
                // Indexes 1, 2 and 3 set the footer button to status_sent on primary,
                // status_deliver_fail on status_error, and status_in_verification on gray. For -1
                // neither text nor tint is touched, so the button keeps what it last showed.
                when (statusIndex) {
                    -1 -> {}
                    1 -> {
                        solidButton.setTextSafe(orderView.context.getString(R.string.status_sent))
                        solidButton.backgroundTintList = ContextCompat.getColorStateList(orderView.context, R.color.primary)
                    }
                    2 -> {
                        solidButton.setTextSafe(orderView.context.getString(R.string.status_deliver_fail))
                        solidButton.backgroundTintList = ContextCompat.getColorStateList(orderView.context, R.color.status_error)
                    }
                    3 -> {
                        solidButton.setTextSafe(orderView.context.getString(R.string.status_in_verification))
                        solidButton.backgroundTintList = ContextCompat.getColorStateList(orderView.context, R.color.gray)
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }

                // Both sets are cloned from their current layouts, so only the listed links
                // change. The card set is applied to the card and the outer set to the order view,
                // each to the layout it was cloned from.
                rootConstraints.clone(orderView)
                cardConstraints.clone(card)
                rootConstraints.connect(card.id, 6, 0, 6)
                rootConstraints.connect(card.id, 7, 0, 7)
                rootConstraints.connect(card.id, 3, 0, 3)
                rootConstraints.connect(card.id, 4, 0, 4)
                cardConstraints.connect(titleView2.id, 6, 0, 6, AppUtils.dpToPxInt(orderView.context, 16))
                cardConstraints.connect(titleView2.id, 3, 0, 3, AppUtils.dpToPxInt(orderView.context, 16))
                cardConstraints.connect(titleView2.id, 7, 0, 7, AppUtils.dpToPxInt(orderView.context, 16))
                cardConstraints.connect(subtitleView.id, 6, 0, 6, AppUtils.dpToPxInt(orderView.context, 16))
                cardConstraints.connect(subtitleView.id, 7, 0, 7, AppUtils.dpToPxInt(orderView.context, 16))
                cardConstraints.connect(subtitleView.id, 3, titleView2.id, 4, AppUtils.dpToPxInt(orderView.context, 8))
                cardConstraints.connect(subtitleView.id, 4, solidButton.id, 3, AppUtils.dpToPxInt(orderView.context, 8))
                cardConstraints.connect(solidButton.id, 7, 0, 7, AppUtils.dpToPxInt(orderView.context, 16))
                cardConstraints.connect(solidButton.id, 4, 0, 4, AppUtils.dpToPxInt(orderView.context, 8))
                cardConstraints.connect(timeView2.id, 6, 0, 6, AppUtils.dpToPxInt(orderView.context, 16))
                cardConstraints.connect(timeView2.id, 4, solidButton.id, 4)
                cardConstraints.connect(timeView2.id, 3, solidButton.id, 3)
                card.setConstraintSet(cardConstraints)
                orderView.setConstraintSet(rootConstraints)
                return
            }

            8 -> {
                val data = data as Data
                val callback = callback as SubtitleAdapter
                // ItemClickListener is the adapters package ClickDispatcher under another name; it
                // gets tag 0 here and tag 1 for kind 10 rows.
                itemView.setOnClickListener(ItemClickListener(0, callback, data))
                val cast = binding as PosterCardView
                cast.bind(data)
                return
            }

            9 -> {
                val data = data as Result
                val cast = binding as BaseCardLayout
                cast.bind(data.toData())
                val callback = callback as HorizontalSectionAdapter
                itemView.setOnClickListener(ClickDispatcher(callback, data, this, 12))
                return
            }

            10 -> {
                val data = data as Result
                val cast = cast as SectionHeaderAdapter
                val view = binding as ItemGenreCardBinding
                // Only the bottom image is loaded, from the Result's style image, while the click
                // listener sits on the top image; a null style passes a null image.
                view.bottomImage.loadImage(data.style?.image, R.drawable.place_holder_rect_on_image_bg)
                view.topImage.setOnClickListener(ItemClickListener(1, cast, data))
                return
            }

            11 -> {
                val data = data as Result
                val cast = callback as SelectableListAdapter
                val view = binding as ItemSelectableListBinding
                view.firstImage.loadImage(data.style?.image, R.drawable.place_holder_rect_on_image_bg)
                // The second image shows only when the adapter's items2 contains this Result.
                // Selection is read from the adapter on every bind, so it holds across recycling.
                if (cast.items2.contains(data)) {
                    view.secondImage.makeVisible()
                } else {
                    view.secondImage.makeGone()
                }
                // This branch hands the binding, not the holder, to ClickDispatcher, with tag 13.
                view.root.setOnClickListener(ClickDispatcher(cast, data, view, 13))
                return
            }

            12 -> {
                val data = data as Subtitle
                val cast = callback as SubtitleAdapter
                val view = binding as View
                val checkIcon = view.findViewById<ImageView>(R.id.check_icon)
                val labelView = view.findViewById<TextView>(R.id.subtitle_label)!!
                // Rows are numbered from 1. Position 0 with language "en" under an English default
                // locale shows "1. English".
                val number = adapterPosition + 1
                // "LOCAL_SUBTITLE" is matched before any locale lookup and shown as the
                // local_subtitle string. Other codes go through Locale, falling back to the raw
                // code when the display name is empty and to unknown_language when the code is
                // null.
                val language = if (data.language == "LOCAL_SUBTITLE") {
                    view.context.getString(R.string.local_subtitle)
                } else if (data.language != null) {
                    val displayLanguage = Locale(data.language).displayLanguage
                    if (displayLanguage.length > 0) {
                        Locale(data.language).displayLanguage
                    } else {
                        data.language ?: view.context.getString(R.string.unknown_language)
                    }
                } else {
                    data.language ?: view.context.getString(R.string.unknown_language)
                }
                labelView.setTextSafe("$number. $language")
                if (data.isSelected) {
                    // A selected row reports itself to the sheet on every bind, so scrolling it
                    // back into view calls onItemAction again. With no host the report is
                    // skipped, but the check icon is still shown.
                    val sheet = cast.list as SubtitleBottomSheet?
                    sheet?.onItemAction(adapterPosition, data)
                    checkIcon!!.makeVisible()
                } else {
                    checkIcon!!.makeInvisible()
                }
                // Tag 14 with the subtitle adapter; the click is registered whether or not the row
                // is selected.
                itemView.setOnClickListener(ClickDispatcher(cast, data, this, 14))
                return
            }

            else -> {
                // Every kind not listed above is treated as a watch party card with tag 15. A row
                // of any other type therefore fails with ClassCastException here rather than being
                // skipped.
                val data = data as WatchPartyPublicCardInfo
                val cast = binding as WatchPartyCardView
                cast.bindWatchParty(data)
                val callback = callback as WatchPartyAdapter
                itemView.setOnClickListener(ClickDispatcher(callback, data, this, 15))
                return
            }
        }
    }

    /**
     * Hides the keyboard from the anchor, then acts only when the adapter has a host and Hawk
     * holds a JWT key. In that case it vibrates, loads the comment into the host's sheet, shows
     * the sheet on the child fragment manager and installs its handlers.
     */
    fun showCommentSheet(anchor: View, comment: Comment) {
        anchor.hideKeyboard()
        // The callback must be a RepliesAdapter; the host is then cast to CommentsFragment, so any
        // other host type throws.
        val host = (callback as RepliesAdapter).host
        if (host != null) {
            adapterPosition
            val commentFragment = host as CommentsFragment
            // Only signed-in users get the comment actions sheet
            if (Hawk.contains("JWT")) {
                // Vibrates for 100 ms only while the fragment has a context.
                commentFragment.context?.let { AppUtils.vibrate(it, 100L) }
                // The sheet is the fragment's commentSheet value and must be a CommentBottomSheet.
                val bottomSheet = commentFragment.commentSheet.value as CommentBottomSheet
                commentFragment.isClipComment()
                // The comment is set before the sheet is shown. The callback and the delete, mute
                // and action handlers are attached right after showDialog.
                bottomSheet.comment = comment
                comment.toString()
                bottomSheet.showDialog(commentFragment.childFragmentManager)
                bottomSheet.callback = FragmentCallback(commentFragment, 2)
                // One CommentMuteListener class serves both handlers, told apart by 0 for delete
                // and 1 for mute, each bound to this comment.
                bottomSheet.deleteHandler = CommentMuteListener(commentFragment, comment, 0)
                bottomSheet.muteHandler = CommentMuteListener(commentFragment, comment, 1)
                bottomSheet.actionsHandler = ActionDispatcher(4, commentFragment, bottomSheet)
                bottomSheet.adapter = CallbackDispatcher2(commentFragment, 2)
            }
        }
    }
}
