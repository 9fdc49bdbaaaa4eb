/*
 * Provides three values for a CollectionFragment through one Function0, chosen by mode: a new
 * HorizontalSectionAdapter, the collection id read from the arguments, or a fetch of the
 * collection that returns Unit.
 */
package app.ui.callbacks;

import android.os.BaseBundle;

import co.torvotro.cinema.view.adapters.HorizontalSectionAdapter;
import co.torvotro.cinema.view.fragments.CollectionFragment;
import co.torvotro.cinema.view_model.CollectionViewModel;

public final class CollectionAction implements kotlin.jvm.functions.Function0 {
    /**
     * 0 builds the adapter, 1 reads the id, and any other value starts the fetch.
     */
    public final int mode;
    public final CollectionFragment fragment;

    public CollectionAction(CollectionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        CollectionFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                int initialPage = CollectionFragment.INITIAL_PAGE;
                return new HorizontalSectionAdapter(fragment);
            }
            case 1: {
                int initialPage = CollectionFragment.INITIAL_PAGE;
                BaseBundle arguments = fragment.getArguments();
                // A bundle without COLLECTION_ID gives 0; only a missing arguments bundle gives 1.
                return arguments != null ? arguments.getInt("COLLECTION_ID", 0) : 1;
            }
            default: {
                int initialPage = CollectionFragment.INITIAL_PAGE;
                // Passes the fragment's current collection id, with 0 as the second argument.
                fragment.getViewModel().fetchCollection(fragment.getCollectionId(), 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
