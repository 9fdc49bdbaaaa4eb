/*
 * Builds the binding for a search screen. The constructor looks up 33 views by id under a
 * LinearLayout root and hands 28 of them to the base class. It casts the remaining five to their
 * types, attaches the binding to the root and schedules one rebind. mDirtyFlags is set there and
 * cleared by executeBindings, and nothing else in the class sets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.flexbox.FlexboxLayout;

public final class SearchScreenBinding2 extends ListBaseBinding {

    /**
     * Maps each view id to a slot from 1 to 33 in the array mapBindings fills, with the root in
     * slot 0.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131363170, 1);
        sViewIds.put(2131362313, 2);
        sViewIds.put(2131362315, 3);
        sViewIds.put(2131362310, 4);
        sViewIds.put(2131362312, 5);
        sViewIds.put(2131362314, 6);
        sViewIds.put(2131362305, 7);
        sViewIds.put(2131362304, 8);
        sViewIds.put(2131362306, 9);
        sViewIds.put(2131362309, 10);
        sViewIds.put(2131362308, 11);
        sViewIds.put(2131362311, 12);
        sViewIds.put(2131362307, 13);
        sViewIds.put(2131362303, 14);
        sViewIds.put(2131362360, 15);
        sViewIds.put(2131362362, 16);
        sViewIds.put(2131362361, 17);
        sViewIds.put(2131362366, 18);
        sViewIds.put(2131362350, 19);
        sViewIds.put(2131362351, 20);
        sViewIds.put(2131362337, 21);
        sViewIds.put(2131362339, 22);
        sViewIds.put(2131362338, 23);
        sViewIds.put(2131362295, 24);
        sViewIds.put(2131362296, 25);
        sViewIds.put(2131362325, 26);
        sViewIds.put(2131362316, 27);
        sViewIds.put(2131362317, 28);
        sViewIds.put(2131362289, 29);
        sViewIds.put(2131362299, 30);
        sViewIds.put(2131362297, 31);
        sViewIds.put(2131362300, 32);
        sViewIds.put(2131362298, 33);
    }

    public long mDirtyFlags = -1L;

    public SearchScreenBinding2(View root) {
        // Thirty-four slots: the root plus the 33 mapped ids. The largest value in sViewIds is 33,
        // which is the last index that fits.
        this(root, mapBindings(null, root, 34, null, sViewIds));
    }

    private SearchScreenBinding2(View root, Object[] os) {
        // The base gets 28 views in an order unrelated to slot numbers. For example, the first
        // view passed is os[24], a TextView, and the last is os[1], the toolbar. Changing a slot
        // means finding its position in this list.
        super(root, (TextView) os[24], (RecyclerView) os[25], (EditText) os[30], (ImageButton) os[32], (FlexboxLayout) os[14], (TextView) os[8], (ImageView) os[9],
                (TextView) os[13], (TextView) os[11], (ImageButton) os[4],
                (TextView) os[12], (TextView) os[5], (SwipeRefreshLayout) os[2], (FlexboxLayout) os[6],
                (TextView) os[3], (LinearLayout) os[27], (TextView) os[28], (TextView) os[26], (LinearLayout) os[21],
                (TextView) os[23], (TextView) os[22], (FrameLayout) os[19], (ImageView) os[20], (LinearLayout) os[15],
                (TextView) os[17], (ImageView) os[16], (FrameLayout) os[18], (ToolBarView) os[1]);
        // Slots 29, 31, 33, 7 and 10 are cast here and kept in no field. The casts still run at
        // construction, so a view of another type in these slots throws ClassCastException.
        final LinearLayout searchLayout          = (LinearLayout)       os[29];
        final ImageButton searchImage            = (ImageButton)        os[31];
        final FlexboxLayout search_selected      = (FlexboxLayout)      os[33];
        final LinearLayout emptyHeaderLayout     = (LinearLayout)       os[7];
        final TextView extraText                 = (TextView)           os[10];
        ((LinearLayout) os[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Pending until the rebind scheduled next runs executeBindings.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets no flag and so schedules no rebind. setVariable reports every id as handled and ignores
     * the value.
     */
    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
