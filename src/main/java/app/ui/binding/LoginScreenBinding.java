/*
 * Binds a sign-in screen whose root is a ConstraintLayout. The public constructor maps nine ids
 * into a ten-slot array, casts eight slots and hands them to BaseLoginBinding, with the root as
 * container. It then clears the root's tag, registers itself on the root and schedules one pass.
 * The layout binds no variables, so that pass only resets mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;

public final class LoginScreenBinding extends BaseLoginBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362538, 1);
        sViewsWithIds.put(2131362995, 2);
        sViewsWithIds.put(2131362798, 3);
        sViewsWithIds.put(2131362996, 4);
        sViewsWithIds.put(2131362997, 5);
        sViewsWithIds.put(2131362563, 6);
        sViewsWithIds.put(2131362850, 7);
        sViewsWithIds.put(2131363001, 8);
        sViewsWithIds.put(2131362857, 9);
    }

    public LoginScreenBinding(View root) {
        // Size 10 holds the root at slot 0 and slots 1 to 9 from the table.
        this(root, mapBindings(null, root, 10, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private LoginScreenBinding(View root, Object[] objArrMapBindings) {
        // Slot 6 becomes facebookButton, slot 7 firstButton and slot 9 progressBar; slots 2, 4, 5
        // and 8 become secondButton, signGoogleButton, thirdButton and fourthButton. Slots 1 and 3
        // are not passed.
        super(root, (ConstraintLayout) objArrMapBindings[0], (LoginButton) objArrMapBindings[6], (MaterialButton) objArrMapBindings[7], (ProgressBar) objArrMapBindings[9], (MaterialButton) objArrMapBindings[2], (MaterialButton) objArrMapBindings[4], (MaterialButton) objArrMapBindings[5], (MaterialButton) objArrMapBindings[8]);
        // Views without a field are still type-checked.
        LinearLayout linearLayout = (LinearLayout) objArrMapBindings[1];
        TextView textView = (TextView) objArrMapBindings[3];
        this.mDirtyFlags = -1L;
        // The container field holds the root, so this clears the root tag.
        this.container.setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
