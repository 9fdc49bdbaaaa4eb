/*
 * Builds a DetailCardBinding from a layout of 39 mapped views. The public constructor has
 * mapBindings fill a 39-slot array from root using sViewsWithIds. The private constructor casts 33
 * slots into the superclass fields and casts six more to their expected types without keeping
 * them, so each slot is read exactly once. It then marks the binding dirty and calls
 * executeBindings, which does nothing. mDirtyFlags, guarded by a lock on this, links the
 * constructor, hasPendingBindings and invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class DetailScreenBinding extends DetailCardBinding {

    /**
     * Thirty-eight id keys map to slots 1 through 38. Slot 0 has no key and becomes contentLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362843, 1);
        sViewsWithIds.put(2131363156, 2);
        sViewsWithIds.put(2131362564, 3);
        sViewsWithIds.put(2131363153, 4);
        sViewsWithIds.put(2131362069, 5);
        sViewsWithIds.put(2131362870, 6);
        sViewsWithIds.put(2131362827, 7);
        sViewsWithIds.put(2131362828, 8);
        sViewsWithIds.put(2131362423, 9);
        sViewsWithIds.put(2131362489, 10);
        sViewsWithIds.put(2131362412, 11);
        sViewsWithIds.put(2131362124, 12);
        sViewsWithIds.put(2131362833, 13);
        sViewsWithIds.put(2131363257, 14);
        sViewsWithIds.put(2131362146, 15);
        sViewsWithIds.put(2131362147, 16);
        sViewsWithIds.put(2131362873, 17);
        sViewsWithIds.put(2131361984, 18);
        sViewsWithIds.put(2131362530, 19);
        sViewsWithIds.put(2131362531, 20);
        sViewsWithIds.put(2131362763, 21);
        sViewsWithIds.put(2131362136, 22);
        sViewsWithIds.put(2131362142, 23);
        sViewsWithIds.put(2131362762, 24);
        sViewsWithIds.put(2131362985, 25);
        sViewsWithIds.put(2131362986, 26);
        sViewsWithIds.put(2131362272, 27);
        sViewsWithIds.put(2131362273, 28);
        sViewsWithIds.put(2131362144, 29);
        sViewsWithIds.put(2131362148, 30);
        sViewsWithIds.put(2131362151, 31);
        sViewsWithIds.put(2131363064, 32);
        sViewsWithIds.put(2131363065, 33);
        sViewsWithIds.put(2131361886, 34);
        sViewsWithIds.put(2131361887, 35);
        sViewsWithIds.put(2131362899, 36);
        sViewsWithIds.put(2131362900, 37);
        sViewsWithIds.put(2131362856, 38);
    }

    /**
     * Starts at -1, is set to 1 in the constructor and to 0 by invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public DetailScreenBinding(View root) {
        // Size 39 must exceed the highest slot in sViewsWithIds, which is 38.
        this(root, mapBindings(null, root, 39, null, sViewsWithIds));
    }

    private DetailScreenBinding(View root, Object[] bindings) {
        // Slots go to the superclass parameters by position, not in slot order. For example, slot
        // 34 becomes headerLayout, slot 0 contentLayout and slot 14 bottomButton.
        super(root,
                (LinearLayout) bindings[34], // headerLayout
                (ImageView) bindings[35], // headerIcon
                (ConstraintLayout) bindings[0], // contentLayout
                (TextView) bindings[12], // titleView
                (LinearLayout) bindings[22], // row1Layout
                (ImageView) bindings[23], // row1Icon
                (LinearLayout) bindings[29], // row2Layout
                (MaterialButton) bindings[15], // primaryButton
                (LinearProgressIndicator) bindings[16], // progressBar
                (ImageView) bindings[30], // statusIcon
                (LinearLayout) bindings[27], // row3Layout
                (ImageView) bindings[28], // row3Icon
                (FlexboxLayout) bindings[11], // tagsLayout
                (TextView) bindings[10], // subtitleView
                (LinearLayout) bindings[19], // footerLayout
                (ImageView) bindings[20], // footerIconStart
                (ImageView) bindings[3], // footerIconEnd
                (TextView) bindings[24], // footerTitle
                (TextView) bindings[21], // footerSubtitle
                (ProgressBar) bindings[7], // loadingSpinner
                (TextView) bindings[8], // loadingLabel
                (MaterialButton) bindings[13], // secondaryButton
                (ImageView) bindings[1], // actionIcon
                (ProgressBar) bindings[38], // smallSpinner
                (TextView) bindings[6], // captionView
                (LinearLayout) bindings[36], // extraLayout
                (ImageView) bindings[37], // extraIcon
                (LinearLayout) bindings[25], // extraLayout2
                (ImageView) bindings[26], // extraIcon2
                (LinearLayout) bindings[32], // bottomLayout
                (ImageView) bindings[33], // bottomIcon
                (TextView) bindings[4], // bottomLabel
                (MaterialButton) bindings[14] // bottomButton
        );
        // Views without a field are still type-checked
        final LinearLayout mediaLayout = (LinearLayout) bindings[18];
        final ConstraintLayout topLayout = (ConstraintLayout) bindings[5];
        final TextView statusText = (TextView) bindings[31];
        // The cast only confirms that slot 9 holds a ConstraintLayout Barrier. The value is not
        // kept.
        final Barrier barrier = (Barrier) bindings[9];
        final HorizontalScrollView scrollView = (HorizontalScrollView) bindings[17];
        final ConstraintLayout innerLayout = (ConstraintLayout) bindings[2];
        // contentLayout is the inherited field filled from slot 0, so this clears the top view's
        // tag.
        contentLayout.setTag(null);
        // Stores this binding on root so it can be looked up again from the view.
        setRootTag(root);

        // Written under the same lock that hasPendingBindings and invalidateAll use, so those
        // methods read a consistent value.
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        // Bind
        executeBindings();
    }

    /**
     * Reports true while mDirtyFlags is nonzero, from the constructor's value of 1 until
     * invalidateAll stores 0.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only sets mDirtyFlags to 0 and requests no rebind, so hasPendingBindings then returns false.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Empty, so the call at the end of the constructor updates no view.
     */
    @Override protected void executeBindings() {}
    /**
     * Returns true for every variable id and stores nothing.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    /**
     * Always returns false, so no field change triggers a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
