/*
 * Holds the eight views of an action row as public final fields. The constructor fills them once
 * from views that a subclass has already found and cast, and hands root to ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

public abstract class ActionRowBinding extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as its observed-field count, so no field observers are created.
     */
    public final static int sNoBindingIndex = 0;
    public final ImageButton buttonPrimary;
    public final FlexboxLayout tagsLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView captionView;
    public final ImageButton buttonSecondary;
    public final FlexboxLayout chipsLayout;
    public final ImageView iconView;

    /**
     * Each argument is stored as given, and a null view becomes a null field. Arguments are
     * positional, so their order must match the subclass call.
     */
    public ActionRowBinding(
            View root,
            ImageButton buttonPrimary,
            FlexboxLayout tagsLayout,
            TextView titleView,
            TextView subtitleView,
            TextView captionView,
            ImageButton buttonSecondary,
            FlexboxLayout chipsLayout,
            ImageView iconView
    ) {
        super((Object) null, root, sNoBindingIndex);
        this.buttonPrimary = buttonPrimary;
        this.tagsLayout = tagsLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.buttonSecondary = buttonSecondary;
        this.chipsLayout = chipsLayout;
        this.iconView = iconView;
    }

}
