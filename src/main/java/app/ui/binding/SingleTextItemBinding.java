package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.torvotro.cinema.R;

/**
 * Unlike its siblings, this binding has no view map; dirtyFlags starts at zero, and the text view
 * is handed in directly.
 */
public final class SingleTextItemBinding extends ViewDataBinding {
    public long dirtyFlags;
    public final TextView title;

    public SingleTextItemBinding(TextView textView, View view) {
        super((Object) null, view, 0);
        this.title = textView;
    }

    // The layout has a single bound slot, index 0: its root TextView is the title.
    public SingleTextItemBinding(View root) {
        this((TextView) mapBindings(null, root, 1, null, null)[0], root);
        dirtyFlags = -1L;
        title.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public static SingleTextItemBinding inflateItem(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflates item_feedback_tag_chip (the mapper's layout for this binding) without attaching it to the
        // parent; the cast assumes DataBindingUtil.inflate
        // returns this binding type for that layout.
        return (SingleTextItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_feedback_tag_chip, viewGroup, false);
    }

    // Clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    // Whether any dirty flags are still set.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
