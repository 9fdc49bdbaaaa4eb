/*
 * Finds nine views of a layout by id, hands them in a fixed order to CastPlayerBinding and ties
 * the binding to the root view. The constructor maps the views, clears the root's tag, stores
 * itself as the root tag and runs one binding pass. No variables or observed fields are used
 * afterwards.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.R;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cast.CastButton;

import com.google.android.material.button.MaterialButton;

public final class ContentCastBinding extends CastPlayerBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root, so the nine ids take slots 1 to 9.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Nonzero means a binding pass is pending; the constructor sets it to 1 before its first pass.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.playback_layout, 1);
        VIEW_IDS.put(R.id.play_icon, 2);
        VIEW_IDS.put(R.id.pause_icon, 3);
        VIEW_IDS.put(R.id.play_progress, 4);
        VIEW_IDS.put(R.id.loading, 5);
        VIEW_IDS.put(R.id.track_selection_button, 6);
        VIEW_IDS.put(R.id.cast_button, 7);
        VIEW_IDS.put(R.id.fast_forward_icon, 8);
        VIEW_IDS.put(R.id.fast_forward_button, 9);
    }

    public ContentCastBinding(View root) {
        // 10 is one slot per mapped id plus the root at slot 0.
        this(root, mapBindings(null, root, 10, null, VIEW_IDS));
    }

    private ContentCastBinding(View root, Object[] bindings) {
        // Each cast picks the view at the slot its id was given above; for example, bindings[6] is
        // the track_selection_button view and becomes the first Button argument. A view of the
        // wrong type fails here with ClassCastException.
        super(
            root,
            (Button) bindings[6],
            (CastButton) bindings[7],
            (ImageView) bindings[2],
            (ImageView) bindings[8],
            (LoadingView) bindings[5],
            (View) bindings[3],
            (MaterialButton) bindings[9],
            (RecyclerView) bindings[4],
            (ConstraintLayout) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this object as the root view's binding, so it can be looked up from that view
        // later.
        setRootTag(root);
        synchronized (this) {
            // Field initializers run only after super(...) returns; this write of 1 makes
            // hasPendingBindings true, so the executePendingBindings call below takes its pass.
            this.dirtyFlags = 1;
        }
        executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Clears the flag and requests no rebind, so hasPendingBindings reports false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            return this.dirtyFlags != 0;
        }
    }

    @Override protected void executeBindings() {}
    /**
     * Returns true for every variable id without storing anything.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
