/*
 * Looks up ten views of a scrolling detail layout by id and passes nine of them, in a fixed order,
 * to BaseDetailBinding; the tenth is only cast. It then clears the root's tag, registers itself on
 * the root and runs one binding pass. It holds no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.R;

import com.google.android.material.button.MaterialButton;

public final class DetailBinding extends BaseDetailBinding {

    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    static {
        // Slots 1 to 10 hold the mapped views, and slot 0 holds the root ScrollView.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.play_icon, 1);
        VIEW_IDS.put(R.id.genre, 2);
        VIEW_IDS.put(R.id.poster, 3);
        VIEW_IDS.put(R.id.rating, 4);
        VIEW_IDS.put(R.id.runtime, 5);
        VIEW_IDS.put(R.id.title, 6);
        VIEW_IDS.put(R.id.action_button, 7);
        VIEW_IDS.put(R.id.year, 8);
        VIEW_IDS.put(R.id.divider, 9);
        VIEW_IDS.put(R.id.trailer_button, 10);
    }

    public DetailBinding(View root) {
        // 11 slots: ten mapped ids plus the root.
        this(root, mapBindings(null, root, 11, null, VIEW_IDS));
    }

    private DetailBinding(View root, Object[] bindings) {
        // Each argument is the view at the slot its id maps to. For example, posterView receives
        // bindings[1], the play_icon view, and actionButton receives bindings[3], the poster view.
        super(
            root,
            (ImageView) bindings[1],
            (TextView) bindings[7],
            (ImageView) bindings[5],
            (TextView) bindings[8],
            (TextView) bindings[9],
            (TextView) bindings[6],
            (TextView) bindings[4],

            (MaterialButton) bindings[3],

            (View) bindings[2]);
        // A view with an id that this binding does not keep; cast only to check its type.
        RecyclerView itemsList = (RecyclerView) bindings[10];
        ((ScrollView) bindings[0]).setTag(null);
        // Stores this binding on the root view after its layout tag has been cleared.
        setRootTag(root);
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true, so executePendingBindings below runs a
            // pass; executeBindings is empty, so the pass changes no view.
            this.dirtyFlags = 1;
        }
        executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 0 with no rebind request, so hasPendingBindings returns false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both -1 and 1 count as pending.
            return this.dirtyFlags != 0;
        }
    }

    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
