/*
 * Connects a fourteen-slot view array from mapBindings to BaseToolbarBinding's views. The static
 * map places thirteen matched views in slots 1 to 13, slot 0 holds the root LinearLayout, and the
 * private constructor casts each slot to the type the parent expects. Every slot is passed on and
 * none is dropped. The dirty flag is set to 1 at construction and cleared to 0 by invalidateAll.
 * hasPendingBindings only tests the flag against 0, and executeBindings does nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class FormBinding extends BaseToolbarBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    static {
        SparseIntArray viewIds2 = new SparseIntArray();
        viewIds = viewIds2;
        viewIds2.put(2131363170, 1);
        viewIds.put(2131362931, 2);
        viewIds.put(2131362553, 3);
        viewIds.put(2131362886, 4);
        viewIds.put(2131363027, 5);
        viewIds.put(2131362123, 6);
        viewIds.put(2131362125, 7);
        viewIds.put(2131361986, 8);
        viewIds.put(2131363028, 9);
        viewIds.put(2131362061, 10);
        viewIds.put(2131361927, 11);
        viewIds.put(2131362493, 12);
        viewIds.put(2131362976, 13);
    }

    public FormBinding(View view) {
        this(view, mapBindings(null, view, 14, null, viewIds));
    }

    // bindings[0] is the root layout
    private FormBinding(View view, Object[] bindings) {
        // The parent's argument order is not slot order: slot 0, the root, goes fourth, and the
        // toolbar in slot 1 goes last. Any change to the map must be mirrored in these indices.
        super(view, (ImageView) bindings[11], (TextView) bindings[8], (ConstraintLayout) bindings[10], (LinearLayout) bindings[0], (LinearLayout) bindings[6], (TextView) bindings[7], (AppCompatEditText) bindings[12], (LoadingView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[2], (Button) bindings[13], (LinearLayout) bindings[5], (MaterialCheckBox) bindings[9], (ToolBarView) bindings[1]);
        // Clears the tag on the parent's leftPanel view before setRootTag records this binding on
        // the root.
        this.leftPanel.setTag((Object) null);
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
