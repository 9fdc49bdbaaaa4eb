package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a single RecyclerView. Note that the list comes first and the view second.
 */
public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView list;

    public RecyclerBinding(RecyclerView recyclerView, View view) {
        super((Object) null, view, 0);
        this.list = recyclerView;
    }
}
