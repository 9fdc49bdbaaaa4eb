/*
 * Holds thirty-three views of a detail card as public final fields, set once in the constructor
 * and never reassigned. A subclass finds and casts the views and passes them in exactly this
 * parameter order. ViewDataBinding receives root, no binding component and a zero observed-field
 * count.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class DetailCardBinding extends ViewDataBinding {

    public final LinearLayout headerLayout;
    public final ImageView headerIcon;
    /**
     * This is the only ConstraintLayout field. DetailScreenBinding fills it from slot 0, the top
     * view of the mapped layout, and also clears that view's tag through it.
     */
    public final ConstraintLayout contentLayout;
    public final TextView titleView;
    /**
     * row1Layout, row2Layout and row3Layout are separate LinearLayout fields. Only the first and
     * third have a matching icon field.
     */
    public final LinearLayout row1Layout;
    public final ImageView row1Icon;
    public final LinearLayout row2Layout;
    public final MaterialButton primaryButton;
    /**
     * progressBar is a LinearProgressIndicator, while loadingSpinner and smallSpinner are
     * ProgressBar. A slot of the wrong type therefore fails at the subclass cast.
     */
    public final LinearProgressIndicator progressBar;
    public final ImageView statusIcon;
    public final LinearLayout row3Layout;
    public final ImageView row3Icon;
    public final FlexboxLayout tagsLayout;
    public final TextView subtitleView;
    public final LinearLayout footerLayout;
    /**
     * footerIconStart and footerIconEnd share a type, so the compiler cannot catch them being
     * swapped. DetailScreenBinding fills them from slots 20 and 3.
     */
    public final ImageView footerIconStart;
    public final ImageView footerIconEnd;
    public final TextView footerTitle;
    public final TextView footerSubtitle;
    /**
     * loadingSpinner and smallSpinner are both ProgressBar and can be silently swapped in the
     * argument list.
     */
    public final ProgressBar loadingSpinner;
    public final TextView loadingLabel;
    public final MaterialButton secondaryButton;
    public final ImageView actionIcon;
    public final ProgressBar smallSpinner;
    public final TextView captionView;
    public final LinearLayout extraLayout;
    public final ImageView extraIcon;
    public final LinearLayout extraLayout2;
    public final ImageView extraIcon2;
    public final LinearLayout bottomLayout;
    public final ImageView bottomIcon;
    public final TextView bottomLabel;
    public final MaterialButton bottomButton;

    /**
     * Parameters are positional, and many share a type: ten ImageView, eight LinearLayout and
     * seven TextView. A swapped argument compiles and stores the wrong view, so keep this order in
     * step with DetailScreenBinding's call.
     */
    public DetailCardBinding(
            View root,
            LinearLayout headerLayout,
            ImageView headerIcon,
            ConstraintLayout contentLayout,
            TextView titleView,
            LinearLayout row1Layout,
            ImageView row1Icon,
            LinearLayout row2Layout,
            MaterialButton primaryButton,
            LinearProgressIndicator progressBar,
            ImageView statusIcon,
            LinearLayout row3Layout,
            ImageView row3Icon,
            FlexboxLayout tagsLayout,
            TextView subtitleView,
            LinearLayout footerLayout,
            ImageView footerIconStart,
            ImageView footerIconEnd,
            TextView footerTitle,
            TextView footerSubtitle,
            ProgressBar loadingSpinner,
            TextView loadingLabel,
            MaterialButton secondaryButton,
            ImageView actionIcon,
            ProgressBar smallSpinner,
            TextView captionView,
            LinearLayout extraLayout,
            ImageView extraIcon,
            LinearLayout extraLayout2,
            ImageView extraIcon2,
            LinearLayout bottomLayout,
            ImageView bottomIcon,
            TextView bottomLabel,
            MaterialButton bottomButton
    ) {
        // Zero is the observed-field count, so no field observers are created for this card.
        super((Object) null, root, 0);
        this.headerLayout = headerLayout;
        this.headerIcon = headerIcon;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.row1Layout = row1Layout;
        this.row1Icon = row1Icon;
        this.row2Layout = row2Layout;
        this.primaryButton = primaryButton;
        this.progressBar = progressBar;
        this.statusIcon = statusIcon;
        this.row3Layout = row3Layout;
        this.row3Icon = row3Icon;
        this.tagsLayout = tagsLayout;
        this.subtitleView = subtitleView;
        this.footerLayout = footerLayout;
        this.footerIconStart = footerIconStart;
        this.footerIconEnd = footerIconEnd;
        this.footerTitle = footerTitle;
        this.footerSubtitle = footerSubtitle;
        this.loadingSpinner = loadingSpinner;
        this.loadingLabel = loadingLabel;
        this.secondaryButton = secondaryButton;
        this.actionIcon = actionIcon;
        this.smallSpinner = smallSpinner;
        this.captionView = captionView;
        this.extraLayout = extraLayout;
        this.extraIcon = extraIcon;
        this.extraLayout2 = extraLayout2;
        this.extraIcon2 = extraIcon2;
        this.bottomLayout = bottomLayout;
        this.bottomIcon = bottomIcon;
        this.bottomLabel = bottomLabel;
        this.bottomButton = bottomButton;
    }

}
