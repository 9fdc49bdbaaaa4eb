/*
 * Binds a form layout rooted at a CoordinatorLayout, with ten id-tagged children mapped into an
 * eleven-slot array, and hands nine of its views to LoginFormBinding. Slots 3 and 4 are cast to
 * TextView but kept only in locals. With no variables or observables, executeBindings is empty and
 * the mask only records a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RegisterFormBinding extends LoginFormBinding {
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(2131362070, 1);
        sViewsWithIds.put(2131363008, 2);
        sViewsWithIds.put(2131363158, 3);
        sViewsWithIds.put(2131362614, 4);
        sViewsWithIds.put(2131362903, 5);
        sViewsWithIds.put(2131362901, 6);
        sViewsWithIds.put(2131362755, 7);
        sViewsWithIds.put(2131362756, 8);
        sViewsWithIds.put(2131362975, 9);
        sViewsWithIds.put(2131362555, 10);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public RegisterFormBinding(View view) {
        this(view, mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private RegisterFormBinding(View view, Object[] bindings) {
        // Slots map to the base parameters out of order: 1 inner layout, 0 root, 10 progress bar,
        // 7 input layout, 8 edit field, 6 error text, 5 radio group, 9 submit button, 2 logo.
        super(view, (ConstraintLayout) bindings[1], (CoordinatorLayout) bindings[0], (ProgressBar) bindings[10],
                (TextInputLayout) bindings[7], (TextInputEditText) bindings[8], (TextView) bindings[6],
                (RadioGroup) bindings[5], (MaterialButton) bindings[9], (ImageView) bindings[2]);
        // A view of another type at slot 3 or 4 throws ClassCastException here, while the binding
        // is being built.
        TextView subtitleText = (TextView) bindings[4];
        TextView titleText = (TextView) bindings[3];
        // Uses the base field filled from slot 0, so this line has to follow the super call.
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        // mark dirty and schedule a rebind
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
