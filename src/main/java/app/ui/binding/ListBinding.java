/*
 * Looks up ten views in a NestedScrollView layout by id. Seven of them go to BaseListBinding in a
 * fixed order, and three are only cast. It then clears the root's tag, registers itself on the
 * root and runs one binding pass. No variables or observed fields are kept.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.R;

import com.google.android.material.button.MaterialButton;

public final class ListBinding extends BaseListBinding {

    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    static {
        // Slots 1 to 10 for mapped ids; slot 0 holds the root NestedScrollView.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.backdrop, 1);
        VIEW_IDS.put(R.id.poster_title, 2);
        VIEW_IDS.put(R.id.play_button, 3);
        VIEW_IDS.put(R.id.video_list, 4);
        VIEW_IDS.put(R.id.title_image, 5);
        VIEW_IDS.put(R.id.content_title, 6);
        VIEW_IDS.put(R.id.content_subtitle, 7);
        VIEW_IDS.put(R.id.subtitle, 8);
        VIEW_IDS.put(R.id.more_button, 9);
        VIEW_IDS.put(R.id.settings_button, 10);
    }

    public ListBinding(View root) {
        // 11 slots: ten ids plus the root.
        this(root, mapBindings(null, root, 11, null, VIEW_IDS));
    }

    private ListBinding(View root, Object[] bindings) {
        // Each view comes from the slot its id maps to. For example, itemsList gets bindings[7],
        // the content_subtitle view cast to RecyclerView, and playButton gets bindings[10], the
        // settings_button view; a type mismatch throws ClassCastException here.
        super(
            root,
            (ImageView) bindings[5],
            (ImageView) bindings[1],
            (MaterialButton) bindings[10],
            (RecyclerView) bindings[7],
            (TextView) bindings[8],
            (TextView) bindings[4],

            (MaterialButton) bindings[9]);
        // Views with ids that this binding does not keep; cast only to check their types.
        LinearLayout headerLayout = (LinearLayout) bindings[3];
        TextView contentTitle = (TextView) bindings[6];
        TextView headerTitle = (TextView) bindings[2];
        ((NestedScrollView) bindings[0]).setTag(null);
        // Stores this binding on the root, whose layout tag was just cleared.
        setRootTag(root);
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true for the executePendingBindings call below;
            // executeBindings is empty, so no view changes.
            this.dirtyFlags = 1;
        }
        executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to 0 with no rebind request, so hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override protected void executeBindings() {}
    /**
     * Accepts any variable id and keeps nothing.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
