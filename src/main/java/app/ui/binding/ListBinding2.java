/*
 * Holds an image, a title, a list and a progress bar as final fields for a subclass to fill. The
 * constructor takes the title before the list and progress, which is not the order the fields are
 * declared in.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {

    public final ImageView image;
    public final RecyclerView list;
    public final ProgressBar progress;
    public final TextView title;

    public ListBinding2(View view, ImageView imageView, TextView textView, RecyclerView recyclerView, ProgressBar progressBar) {
        super((Object) null, view, 0);
        this.image = imageView;
        this.title = textView;
        this.list = recyclerView;
        this.progress = progressBar;
    }
}
