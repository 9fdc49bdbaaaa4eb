/*
 * Passes four views to ListBinding2 from a six-slot array that mapBindings fills with the static
 * map: slots 1, 4, 5 and 3 become image, title, list and progress. Slot 2 is cast and dropped, and
 * slot 0, the root NestedScrollView, only has its tag cleared. The constructor sets dirtyFlags to
 * 1, invalidateAll puts it at 0, and hasPendingBindings just compares it with 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListBinding extends ListBinding2 {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    static {
        SparseIntArray viewIds2 = new SparseIntArray();
        viewIds = viewIds2;
        viewIds2.put(2131362157, 1);
        viewIds.put(2131363157, 2);
        viewIds.put(2131362554, 3);
        viewIds.put(2131362183, 4);
        viewIds.put(2131362510, 5);
    }

    public ScrollListBinding(View view) {
        // The six slots are the five mapped entries plus the root at slot 0.
        this(view, mapBindings(null, view, 6, null, viewIds));
    }

    private ScrollListBinding(View view, Object[] bindings) {
        super(view, (ImageView) bindings[1], (TextView) bindings[4], (RecyclerView) bindings[5], (ProgressBar) bindings[3]);
        // type-checked only, not kept
        TextView textView = (TextView) bindings[2];
        ((NestedScrollView) bindings[0]).setTag((Object) null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // executeBindings is empty, so the requested rebind touches no view.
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
