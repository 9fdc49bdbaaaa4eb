/*
 * Packs three CollectionsFragment actions into one Function0, so one class can serve as a lazy
 * value or as a no-argument callback. The int given to the constructor picks the branch each time
 * invoke runs. Action 0 builds a ResultListAdapter bound to the fragment. Action 1 closes the
 * screen through the host. Any other value asks the view model to fetch collections starting from
 * page 0.
 */
package app.ui.callbacks;

import kotlin.Unit;
import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.adapters.ResultListAdapter;
import co.torvotro.cinema.view.fragments.CollectionsFragment;
import co.torvotro.cinema.view_model.SeeMoreViewModel;
import kotlin.jvm.functions.Function0;

/** Lazy values and callbacks of {@link CollectionsFragment}, chosen by {@link #action}. */
public final class CollectionsActions implements Function0 {
    /**
     * Read on every invoke; values other than 0 and 1 fall through to the fetch branch.
     */
    public final int action;
    public final CollectionsFragment fragment;

    public CollectionsActions(CollectionsFragment collectionsFragment, int i) {
        this.action = i;
        this.fragment = collectionsFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CollectionsFragment collectionsFragment = this.fragment;
        switch (this.action) {
            case 0:
                int i = CollectionsFragment.INITIAL_PAGE;
                return new ResultListAdapter(collectionsFragment);
            case 1:
                int i2 = CollectionsFragment.INITIAL_PAGE;
                // A null host skips the close, but Unit is still returned. The host is cast to
                // BaseActivity, so any other host type would throw ClassCastException.
                ActivityHost hostCallback = collectionsFragment.getCallback();
                if (hostCallback != null) {
                    ((BaseActivity) hostCallback).closeScreen();
                }
                return unit;
            default:
                int i3 = CollectionsFragment.INITIAL_PAGE;
                ((SeeMoreViewModel) collectionsFragment.getViewModel()).fetchCollectionsSeeMore(0);
                return unit;
        }
    }
}
