package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a single RecyclerView. Note that the list comes first and the view second.
 */
public abstract class RecyclerBinding extends BindingUtils.ViewBindingBase {

    public final RecyclerView list;

    public RecyclerBinding(RecyclerView recyclerView, View view) {
        super(0, view, null);
        this.list = recyclerView;
    }
}
