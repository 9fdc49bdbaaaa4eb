package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.torvotro.cinema.R;

/**
 * Unlike its siblings, this binding has no view map; dirtyFlags starts at zero, and the text view
 * is handed in directly.
 */
public final class SingleTextItemBinding extends Z.f_2 {
    public long dirtyFlags;
    public final TextView title;

    public SingleTextItemBinding(TextView textView, View view) {
        super(0, view, null);
        this.title = textView;
    }

    public static SingleTextItemBinding inflateItem(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflates item_single_text without attaching it to the parent; the cast assumes Z.b_2.c
        // returns this binding type for that layout.
        return (SingleTextItemBinding) Z.b_2.c(inflater, R.layout.item_single_text, viewGroup, false);
    }

    // Clears the dirty flags.
    @Override
    public final void x() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    // Whether any dirty flags are still set.
    @Override
    public final boolean y() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
