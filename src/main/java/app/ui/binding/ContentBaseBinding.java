/*
 * Abstract holder for a content layout with a title and several texts, images, buttons, a toggle
 * group, a progress bar and three linear containers. A subclass resolves the eighteen views and
 * passes them to the constructor, which stores each in a final field, so the references are fixed
 * for the binding's life.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class ContentBaseBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final TextView captionView;
    public final LinearLayout childRoot;
    public final LinearLayout contentRoot;
    public final LinearLayout controlContainer;
    public final ImageView coverView;
    public final MaterialButton deleteButton;
    public final TextView descriptionView;
    public final ImageView imageView;
    public final ProgressBar loadingBar;
    public final TextView messageView;
    public final MaterialButton negativeButton;
    public final TextView nodeScore;
    public final ImageView playIcon;
    public final MaterialButton positiveButton;
    public final MaterialButtonToggleGroup toggleGroup;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The order here is neither alphabetical nor field order, and many neighbours share a type
     * (four MaterialButtons, six TextViews, three ImageViews, three LinearLayouts), so a misplaced
     * argument compiles and binds the wrong view.
     */
    public ContentBaseBinding(final View _root, final TextView titleText, final MaterialButton button,
            final MaterialButton positiveButton, final ImageView coverView, final ImageView imageView,
            final TextView subtitleText, final ImageView playIcon, final ProgressBar loadingBar,
            final LinearLayout contentRoot, final TextView captionView, final TextView nodeScore,
            final LinearLayout childRoot, final TextView messageView, final MaterialButton deleteButton,
            final TextView descriptionView, final MaterialButton negativeButton,
            final LinearLayout controlContainer, final MaterialButtonToggleGroup toggleGroup) {
        // No binding component and zero local observable fields are handed to ViewDataBinding.
        super((Object) null, _root, 0);
        this.titleText = titleText;
        this.button = button;
        this.positiveButton = positiveButton;
        this.coverView = coverView;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.playIcon = playIcon;
        this.loadingBar = loadingBar;
        this.contentRoot = contentRoot;
        this.captionView = captionView;
        this.nodeScore = nodeScore;
        this.childRoot = childRoot;
        this.messageView = messageView;
        this.deleteButton = deleteButton;
        this.descriptionView = descriptionView;
        this.negativeButton = negativeButton;
        this.controlContainer = controlContainer;
        this.toggleGroup = toggleGroup;
    }
}
