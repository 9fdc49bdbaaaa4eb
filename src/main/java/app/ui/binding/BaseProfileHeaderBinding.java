/*
 * Holds a button, two text views, an icon and a shape-styled avatar image given by a subclass. The
 * views are reached only through the public final fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;


public abstract class BaseProfileHeaderBinding extends ViewDataBinding {

    /**
     * Passed as the third super argument, which the library reads as the count of observed local
     * fields, so 0 means none are watched.
     */
    public static final int FLAG_NONE = 0;

    public final MaterialButton actionButton;
    public final TextView titleView;
    public final ImageView iconView;
    public final ShapeableImageView avatarView;
    public final TextView subtitleView;

    public BaseProfileHeaderBinding(View root, MaterialButton actionButton, TextView titleView, ImageView iconView, ShapeableImageView avatarView, TextView subtitleView) {
        super((Object) null, root, FLAG_NONE);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
    }
}
