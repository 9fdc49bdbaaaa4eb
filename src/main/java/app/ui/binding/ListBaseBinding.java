/*
 * Abstract holder for a list-style screen layout: a toolbar, back and action buttons, a search
 * input, a recycler and a swipe-refresh layout, flexbox rows for tags and keywords, and many text
 * and image views. A subclass finds the 28 views and passes them to the constructor, which assigns
 * each to a final field, so the references stay fixed. The class holds no state beyond these
 * fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.flexbox.FlexboxLayout;

public abstract class ListBaseBinding extends ViewDataBinding {
    public final ImageButton back;
    public final TextView badgeView;
    public final ImageButton button;
    public final TextView captionView;
    public final TextView categoryText;
    public final FrameLayout customContainer;
    public final LinearLayout descriptionContainer;
    public final TextView descriptionText;
    public final TextView detailText;
    public final TextView durationText;
    public final ImageView imageView;
    public final EditText input;
    public final TextView keywordText;
    public final FlexboxLayout keywordsContainer;
    public final ImageView leftIcon;
    public final LinearLayout noteContainer;
    public final TextView priceText;
    public final RecyclerView recycler;
    public final FrameLayout rightContainer;
    public final ImageView rightIcon;
    public final TextView scoreText;
    public final TextView searchResults;
    public final FlexboxLayout tagsContainer;
    public final SwipeRefreshLayout swipe;
    public final LinearLayout tagsRow;
    public final TextView titleView;

    /**
     * A custom toolbar view type from the app's view package; a subclass must cast its slot to
     * this exact type.
     */
    public final ToolBarView toolbarView;
    public final TextView yearText;

    /**
     * Arguments go in this order, not field order. Many neighbours share a type: keywordsContainer
     * and tagsContainer are both FlexboxLayout, customContainer and rightContainer are both
     * FrameLayout, back and button are both ImageButton, and most of the rest are TextViews, so a
     * swapped argument compiles and binds the wrong view.
     */
    public ListBaseBinding(final View _root, final TextView titleView, final RecyclerView recycler,
                           final EditText input, final ImageButton back, final FlexboxLayout keywordsContainer,
                           final TextView badgeView, final ImageView imageView, final TextView captionView,
                           final TextView categoryText, final ImageButton button, final TextView descriptionText,
                           final TextView detailText, final SwipeRefreshLayout swipe,
                           final FlexboxLayout tagsContainer, final TextView durationText,
                           final LinearLayout descriptionContainer, final TextView keywordText,
                           final TextView priceText, final LinearLayout noteContainer, final TextView scoreText,
                           final TextView searchResults, final FrameLayout customContainer, final ImageView leftIcon,
                           final LinearLayout tagsRow, final TextView yearText, final ImageView rightIcon,
                           final FrameLayout rightContainer, final ToolBarView toolbarView) {
        // No binding component and zero observable local fields are handed to ViewDataBinding.
        super((Object) null, _root, 0);
        this.titleView = titleView;
        this.recycler = recycler;
        this.input = input;
        this.back = back;
        this.keywordsContainer = keywordsContainer;
        this.badgeView = badgeView;
        this.imageView = imageView;
        this.captionView = captionView;
        this.categoryText = categoryText;
        this.button = button;
        this.descriptionText = descriptionText;
        this.detailText = detailText;
        this.swipe = swipe;
        this.tagsContainer = tagsContainer;
        this.durationText = durationText;
        this.descriptionContainer = descriptionContainer;
        this.keywordText = keywordText;
        this.priceText = priceText;
        this.noteContainer = noteContainer;
        this.scoreText = scoreText;
        this.searchResults = searchResults;
        this.customContainer = customContainer;
        this.leftIcon = leftIcon;
        this.tagsRow = tagsRow;
        this.yearText = yearText;
        this.rightIcon = rightIcon;
        this.rightContainer = rightContainer;
        this.toolbarView = toolbarView;
    }
}
