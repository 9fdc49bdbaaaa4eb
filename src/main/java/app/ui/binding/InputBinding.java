/*
 * Feeds InputFormBinding's five views from a seven-slot array that mapBindings builds with the
 * static map. Slots 6, 2, 1, 5 and 4 go to the parent in that order, and slot 3 is cast and then
 * dropped. Slot 0, the root LinearLayout, only has its tag cleared. dirtyFlags is set to 1 in the
 * constructor and reset to 0 by invalidateAll, and setVariable accepts any id without storing it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class InputBinding extends InputFormBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    static {
        SparseIntArray viewIds2 = new SparseIntArray();
        viewIds = viewIds2;
        viewIds2.put(2131363135, 1);
        viewIds.put(2131362117, 2);
        viewIds.put(2131363120, 3);
        viewIds.put(2131363166, 4);
        viewIds.put(2131363165, 5);
        viewIds.put(2131361968, 6);
    }

    public InputBinding(View view) {
        this(view, mapBindings(null, view, 7, null, viewIds));
    }

    private InputBinding(View view, Object[] bindings) {
        // The two TextInputLayout slots are passed as 5 then 4, so slot 5 becomes textCorreo and
        // slot 4 becomes textPassword.
        super(view, (MaterialButton) bindings[6], (ImageView) bindings[2], (TextView) bindings[1], (TextInputLayout) bindings[5], (TextInputLayout) bindings[4]);
        // type-checked only, not kept
        TextView textView = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
