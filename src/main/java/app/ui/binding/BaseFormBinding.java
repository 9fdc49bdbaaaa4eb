/*
 * Holds twelve final view references for one screen layout: two ImageViews, three MaterialButtons,
 * three TextViews, a loading view, a content LinearLayout, a RecyclerView and a toolbar. A
 * subclass maps the layout and passes them through the single constructor, and the class stores
 * nothing else.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.button.MaterialButton;

public abstract class BaseFormBinding extends ViewDataBinding {

    public final ImageView cover;

    public final TextView description;

    public final MaterialButton download;

    public final MaterialButton heart;

    public final MaterialButton play;

    public final TextView rate;

    public final TextView rateTxt;

    public final LoadingView loading;

    public final LinearLayout content;

    public final RecyclerView recycler;

    public final ToolBarView toolbar;

    public final ImageView icCover;

    /**
     * Arguments are bound by position, and their order differs from the field order: the second
     * ImageView becomes icCover and the last TextView becomes description. Swapping two arguments
     * of the same type still compiles but attaches the wrong view.
     */
    public BaseFormBinding(View view, ImageView imageView, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, TextView textView, TextView textView2, LoadingView loadingView, LinearLayout linearLayout, RecyclerView recyclerView, ToolBarView toolBarView, ImageView imageView2, TextView textView3) {
        super((Object) null, view, 0);
        this.cover = imageView;
        this.download = materialButton;
        this.heart = materialButton2;
        this.play = materialButton3;
        this.rate = textView;
        this.rateTxt = textView2;
        this.loading = loadingView;
        this.content = linearLayout;
        this.recycler = recyclerView;
        this.toolbar = toolBarView;
        this.icCover = imageView2;
        this.description = textView3;
    }
}
