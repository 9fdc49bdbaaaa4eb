/*
 * Abstract binding base that holds a shapeable avatar image and two TextViews in public final
 * fields. Subclasses pass the resolved views, and the constructor registers no observable fields.
 * DEFAULT_FLAGS is a constant 0.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final ShapeableImageView avatar;
    public final TextView nameLabel;
    public final TextView detailLabel;

    public ShapeImageBaseBinding(View view,
                                 ShapeableImageView avatar,
                                 TextView nameLabel,
                                 TextView detailLabel) {
        super((Object) null, view, 0);
        this.avatar = avatar;
        this.nameLabel = nameLabel;
        this.detailLabel = detailLabel;
    }
}
