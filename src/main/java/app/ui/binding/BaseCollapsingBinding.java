/*
 * Keeps final references to a collapsing toolbar, its coordinator, a header image, a loading view,
 * a list and a plain overlay view. A subclass finds these views and passes each one in once, and
 * callers then read the public fields directly.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;

import com.google.android.material.appbar.CollapsingToolbarLayout;


public abstract class BaseCollapsingBinding extends ViewDataBinding {

    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;

    public final ImageView headerImage;

    public final LoadingView loadingView;

    public final RecyclerView itemList;

    public final View scrim;

    public BaseCollapsingBinding(
        View root,
        CollapsingToolbarLayout collapsingToolbar,
        CoordinatorLayout coordinator,

        ImageView headerImage,
        LoadingView loadingView,

        RecyclerView itemList,
        View scrim) {
        // A null binding component is passed, and the third argument is 0, the number of observed
        // local fields, so this binding registers nothing to watch.
        super((Object) null, root, 0);
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.headerImage = headerImage;
        this.loadingView = loadingView;
        this.itemList = itemList;
        this.scrim = scrim;
    }
}
