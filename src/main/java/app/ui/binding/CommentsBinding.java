/*
 * Abstract data-binding holder that keeps ten views of one layout in public final fields, so
 * callers reach them directly. A subclass locates the views and passes them to the constructor;
 * this class only stores them.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.curioustechizen.ago.RelativeTimeTextView;

public abstract class CommentsBinding extends ViewDataBinding {
    public final TextView headerText;

    public final TextView bodyText;

    public final LinearLayout contentLayout;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final TextView timeLabel;

    public final RelativeTimeTextView timestamp;

    public final ProgressBar loading;

    public final RecyclerView list;

    public final TextView emptyText;

    public CommentsBinding(View view, TextView textView, TextView textView2, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView3, RelativeTimeTextView relativeTimeTextView, ProgressBar progressBar, RecyclerView recyclerView, TextView textView4) {
        // Passes no binding component and zero observed fields to ViewDataBinding, so the base
        // class watches no observables. The parameter order after the root alone decides which
        // field receives which view.
        super((Object) null, view, 0);
        this.headerText = textView;
        this.bodyText = textView2;
        this.contentLayout = linearLayout;
        this.leftImage = imageView;
        this.rightImage = imageView2;
        this.timeLabel = textView3;
        this.timestamp = relativeTimeTextView;
        this.loading = progressBar;
        this.list = recyclerView;
        this.emptyText = textView4;
    }
}
