/*
 * Abstract binding holder that keeps three TextViews and one ImageView as public final fields. It
 * stores only what a subclass passes and registers no observable fields with ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class InfoRowBinding2 extends ViewDataBinding {
    public final TextView primaryText;

    public final TextView secondaryText;

    public final ImageView iconImage;

    public final TextView tertiaryText;

    public InfoRowBinding2(View view, TextView textView, TextView textView2, ImageView imageView, TextView textView3) {
        super((Object) null, view, 0);
        this.primaryText = textView;
        this.secondaryText = textView2;
        this.iconImage = imageView;
        this.tertiaryText = textView3;
    }
}
