/*
 * Provides three actions for a NotificationsFragment through one Function0, chosen by mode. Mode 0
 * builds a HeaderListAdapter, mode 1 navigates back through the host activity, and any other mode
 * resets paging and clears the notification list. Actions that only change state return Unit.
 */
package app.ui.callbacks;

import co.torvotro.cinema.utilities.PaginationKt;
import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.adapters.HeaderListAdapter;
import co.torvotro.cinema.view.fragments.NotificationsFragment;

public final class NotificationsAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final NotificationsFragment fragment;

    public NotificationsAction(NotificationsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        NotificationsFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                int defaultState = NotificationsFragment.defaultState;
                return new HeaderListAdapter(fragment);
            }
            case 1: {
                int defaultState = NotificationsFragment.defaultState;
                // With a null host nothing happens; otherwise the host must be a BaseActivity for
                // the goBack cast.
                ActivityHost host = fragment.getCallback();
                if (host != null) {
                    ((BaseActivity) host).goBack();
                }
                return unit;
            }
            default: {
                int defaultState = NotificationsFragment.defaultState;
                // Paging is reset through the PaginationKt helpers rather than fields, to page 0
                // with a total of 2, and the items are cleared after both counters are set.
                PaginationKt.setCurrentPage(fragment, 0);
                PaginationKt.setTotalPages(fragment, 2);
                fragment.getNotificationAdapter().clearItems();
                return unit;
            }
        }
    }
}
