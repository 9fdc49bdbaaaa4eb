/*
 * Keeps one FlexboxLayout as a public final field, set once from a view a subclass has cast. Root
 * is passed to ViewDataBinding with no observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexRowBinding extends ViewDataBinding {

    public final FlexboxLayout tagsLayout;

    public FlexRowBinding(
            View root,
            FlexboxLayout tagsLayout
    ) {
        super((Object) null, root, 0);
        this.tagsLayout = tagsLayout;
    }

}
