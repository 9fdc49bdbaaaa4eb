/*
 * Holds an image, a title, a separate view, a progress bar and a nested list for one list item,
 * each assigned once by a subclass constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerItemBinding extends ViewDataBinding {

    public final ImageView image;

    public final TextView title;

    public final View view;

    public final ProgressBar loading;

    public final RecyclerView recycler;

    /**
     * The first View is the root handed to the base class; the second, view2, is what the view
     * field stores, so that field is not the root.
     */
    public BaseRecyclerItemBinding(View view, ImageView imageView, TextView textView, View view2, ProgressBar progressBar, RecyclerView recyclerView) {
        super((Object) null, view, 0);
        this.image = imageView;
        this.title = textView;
        this.view = view2;
        this.loading = progressBar;
        this.recycler = recyclerView;
    }
}
