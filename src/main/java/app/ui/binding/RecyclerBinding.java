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

    /** The list, under the name the public catalogue screens read it by. */
    public RecyclerView getRecyclerView() {
        return list;
    }

    /** This layout holds no loading/empty state view of its own, so there is none to show. */
    public View getCustomStateView() {
        return null;
    }
}
