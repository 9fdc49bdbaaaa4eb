/*
 * Handles changes to a custom list's item order as a Function2 taking two ints, with the
 * constructor int picking the mode. Action 0 moves the adapter item from the first position to the
 * second. Any other value handles a finished move. It may first replace the target with the
 * current position of the selected item. Then it either just drops the selection, undoes the move
 * while a reorder is still refreshing, or stores the positions, marks the fragment refreshing and
 * asks the view model to reorder the item by its id.
 */
package app.ui.callbacks;

import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListItem;
import co.torvotro.cinema.view.adapters.AbstractListAdapter;
import co.torvotro.cinema.view.fragments.CustomListDetailFragment;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/** Moves an item of {@link CustomListDetailFragment} from one position to another. */
public final class CustomListReorderAction implements Function2 {
    public final int action;
    public final CustomListDetailFragment fragment;

    public CustomListReorderAction(CustomListDetailFragment customListDetailFragment, int i) {
        this.action = i;
        this.fragment = customListDetailFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Integer; the first is the from position and the second the to
        // position, as passed to moveItem.
        int i = ((Integer) obj).intValue();
        int i2 = ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        CustomListDetailFragment customListDetailFragment = this.fragment;
        switch (this.action) {
            case 0:
                int i3 = CustomListDetailFragment.INVALID_INDEX;
                customListDetailFragment.getAdapter().moveItem(i, i2);
                return unit;
            default:
                int i4 = 0;
                // selectedIndex is matched against item ids below, not positions. For example, if
                // the item with id 42 sits at index 3, the target i2 becomes 3 whatever the caller
                // passed.
                if (customListDetailFragment.selectedIndex != -1) {
                    // Take the target position from the item with the selected id, if still present
                    AbstractListAdapter adapter = customListDetailFragment.getAdapter();
                    int i5 = customListDetailFragment.selectedIndex;
                    Iterator<CustomListItem> it = (Iterator) adapter.getItems().iterator();
                    int i6 = 0;
                    while (true) {
                        if (it.hasNext()) {
                            if (it.next().getId() == i5) {
                                i4 = i6;
                                break;
                            }
                            i6++;
                        } else {
                            i4 = -1;
                            break;
                        }
                    }
                    Integer valueOf = Integer.valueOf(i4);
                    if (i4 == -1) {
                        valueOf = null;
                    }
                    if (valueOf != null) {
                        i2 = valueOf.intValue();
                    }
                }
                // Equal positions mean nothing moved, so only the selection marker is cleared and
                // no request is sent.
                if (i == i2) {
                    customListDetailFragment.selectedIndex = -1;
                } else if (customListDetailFragment.isRefreshing) {
                    // While an earlier reorder is still refreshing, the item is moved back from i2
                    // to i, restoring the adapter order from before this move.
                    customListDetailFragment.getAdapter().moveItem(i2, i);
                    customListDetailFragment.selectedIndex = -1;
                } else {
                    customListDetailFragment.getAdapter().clearSelection();
                    // getOrNull turns an out-of-range target into null instead of an exception; a
                    // null item only clears the selection.
                    CustomListItem customListItem = (CustomListItem) CollectionsKt.getOrNull(customListDetailFragment.getAdapter().getItems(), i2);
                    if (customListItem != null) {
                        int id = customListItem.getId();
                        // The positions are stored and isRefreshing is set before the request goes
                        // out, so another move made during the refresh takes the undo branch
                        // above.
                        customListDetailFragment.pendingClickIndex = i;
                        customListDetailFragment.scrollIndex = i2;
                        customListDetailFragment.isRefreshing = true;
                        customListDetailFragment.selectedIndex = -1;
                        customListDetailFragment.getCustomListDetailViewModel().reorderItem(id, i2);
                    } else {
                        customListDetailFragment.selectedIndex = -1;
                    }
                }
                return unit;
        }
    }
}
