/*
 * Abstract holder for a header layout: a ConstraintLayout root, two images and one text view, each
 * stored once in a final field by the constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public abstract class HeaderBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final ImageView end;
    public final ImageView icon;
    public final ConstraintLayout root;
    public final MaterialTextView start;
    /**
     * end and icon are both ImageView, so swapping them at a call site compiles but binds the
     * wrong image.
     */
    public HeaderBaseBinding(final View _root, final ConstraintLayout root, final ImageView end,
                            final ImageView icon, final MaterialTextView start) {
        super((Object) null, _root, 0);
        this.root = root;
        this.end = end;
        this.icon = icon;
        this.start = start;
    }
}
