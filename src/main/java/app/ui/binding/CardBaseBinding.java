/*
 * Abstract holder for a card layout: a framed avatar, cover and avatar images, two text views and
 * a divider, each kept as a final field set once from the subclass constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class CardBaseBinding extends ViewDataBinding {
    public final MaterialCardView avatarFrame;
    public final ShapeableImageView avatarImage;
    public final MaterialTextView captionText;
    public final ShapeableImageView coverImage;
    public final View headerDivider;
    public final MaterialTextView subtitleText;

    /**
     * Both image arguments are ShapeableImageView and both texts are MaterialTextView, so swapped
     * arguments compile silently; callers must follow this parameter order, not the field order.
     */
    public CardBaseBinding(final View _root, final MaterialCardView avatarFrame, final View headerDivider,
                             final ShapeableImageView coverImage, final ShapeableImageView avatarImage,
                             final MaterialTextView captionText, final MaterialTextView subtitleText) {
        super((Object) null, _root, 0);
        this.avatarFrame = avatarFrame;
        this.headerDivider = headerDivider;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
    }
}
