/*
 * Builds the post info card binding by mapping the layout's view tree once into a 37-slot array
 * and casting each slot into the matching parent field. The layout has no data variables or
 * observed fields, so its only state is a dirty flag guarded by the instance lock: the constructor
 * and invalidateAll set it and request a rebind, hasPendingBindings reports whether it is nonzero,
 * and executeBindings just clears it.
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public class CardPostInfoBindingImpl extends CardPostInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Child id to slot number; slot 0 is the root, so the 36 ids take slots 1 to 36. The
     * constructor below picks slots by these numbers, so renumbering an entry means changing its
     * index there too.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.poster, 1);
        sViewsWithIds.put(R.id.titleLogoLayout, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.constraintLayout2, 5);
        sViewsWithIds.put(R.id.rating, 6);
        sViewsWithIds.put(R.id.pgProgress, 7);
        sViewsWithIds.put(R.id.pgRating, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.buttonsScrollView, 10);
        sViewsWithIds.put(R.id.buttonsContainer, 11);
        sViewsWithIds.put(R.id.likeButton, 12);
        sViewsWithIds.put(R.id.likeImage, 13);
        sViewsWithIds.put(R.id.numberOfLikes, 14);
        sViewsWithIds.put(R.id.disLikeButton, 15);
        sViewsWithIds.put(R.id.dislikeImage, 16);
        sViewsWithIds.put(R.id.numberOfDisLikes, 17);
        sViewsWithIds.put(R.id.shareButton, 18);
        sViewsWithIds.put(R.id.shareImage, 19);
        sViewsWithIds.put(R.id.favoriteButton, 20);
        sViewsWithIds.put(R.id.favoriteImage, 21);
        sViewsWithIds.put(R.id.downloadButton, 22);
        sViewsWithIds.put(R.id.downloadImage, 23);
        sViewsWithIds.put(R.id.downloadTitle, 24);
        sViewsWithIds.put(R.id.subscribeButton, 25);
        sViewsWithIds.put(R.id.subscribeImage, 26);
        sViewsWithIds.put(R.id.reportButton, 27);
        sViewsWithIds.put(R.id.reportImage, 28);
        sViewsWithIds.put(R.id.linearLayout5, 29);
        sViewsWithIds.put(R.id.info1, 30);
        sViewsWithIds.put(R.id.info1Description, 31);
        sViewsWithIds.put(R.id.info2, 32);
        sViewsWithIds.put(R.id.info2Description, 33);
        sViewsWithIds.put(R.id.info3, 34);
        sViewsWithIds.put(R.id.info3Description, 35);
        sViewsWithIds.put(R.id.genre, 36);
    }

    public CardPostInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 37 is the root plus 36 ids; the array must have room for the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private CardPostInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 tells the base class there are no observed fields, matching onFieldChange
        // always returning false. Casts follow the parent's alphabetical parameters: bindings[11]
        // (buttonsContainer) comes first, then bindings[10] (buttonsScrollView), and bindings[0],
        // the root, lands in container.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[11]
            , (HorizontalScrollView) bindings[10]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[22]
            , (ImageView) bindings[23]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[20]
            , (ImageView) bindings[21]
            , (TextView) bindings[36]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[29]
            , (ImageView) bindings[3]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[9]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[27]
            , (ImageView) bindings[28]
            , (LinearLayout) bindings[18]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[25]
            , (ImageView) bindings[26]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[2]
            );
        // container is the root, so this clears the root's layout tag after mapping; setRootTag
        // then stores this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several
        // invalidations in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled and false is returned.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports true for any id and stores nothing; the layout has no variables to hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
