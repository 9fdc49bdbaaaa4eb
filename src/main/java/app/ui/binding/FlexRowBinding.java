package app.ui.binding;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Base holding a single flexbox of tags.
 */
public abstract class FlexRowBinding extends BindingUtils.ViewBindingBase {

    public final FlexboxLayout tagsLayout;

    public FlexRowBinding(
            View root,
            FlexboxLayout tagsLayout
    ) {
        // No variables and no component object.
        super(0, root, null);
        this.tagsLayout = tagsLayout;
    }

}
