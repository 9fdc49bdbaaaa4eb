/*
 * Supplies four no-argument actions for the feedback list screen, chosen by kind. Kind 0 shows the
 * loading state and reloads from page 1. Kind 1 shows the loading state only when the list is
 * empty and no pull-to-refresh is running. Kind 2 navigates back. Any other kind opens the filter
 * bottom sheet. Every branch returns Unit.
 */
package app.feedback.listeners;

import app.player.callbacks.CallbackDispatcher2;

import app.ui.binding.LoadingListBindingBase;
import app.ui.callbacks.ActivityHost;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.torvotro.cinema.utilities.EnumLoading;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.dialogs.feedback.FeedbackFiltersBottomSheet;
import co.torvotro.cinema.view.fragments.feedback.FeedbackListFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class FeedbackListFunction implements Function0 {
    public final int kind;
    public final FeedbackListFragment fragment;

    public FeedbackListFunction(FeedbackListFragment feedbackListFragment, int kind) {
        this.kind = kind;
        this.fragment = feedbackListFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FeedbackListFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                int flags = FeedbackListFragment.FLAGS;
                LoadingListBindingBase binding = fragment.getBinding();
                // The binding and its loading view may be null, so the state change is skipped,
                // but the page load below still runs.
                if (binding != null) {
                    LoadingView loadingView = binding.loadingView;
                    if (loadingView != null) {
                        loadingView.setState(EnumLoading.LOADING);
                    }
                }
                // Requesting page 1 restarts paging from the beginning instead of continuing after
                // the last loaded page.
                fragment.getViewModel().loadPage(1);
                return unit;
            }
            case 1: {
                int flags = FeedbackListFragment.FLAGS;
                // A list that already has items keeps showing them, so no loading indicator is
                // shown over existing content.
                if (fragment.getAdapter().getCurrentList().isEmpty()) {
                    LoadingListBindingBase binding = fragment.getBinding();
                    if (binding != null) {
                        SwipeRefreshLayout layout = binding.swipeRefresh;
                        // A running pull-to-refresh already shows progress.
                        if (layout != null && layout.isRefreshing()) {
                            return unit;
                        }
                    }
                    if (binding != null) {
                        LoadingView loadingView = binding.loadingView;
                        if (loadingView != null) {
                            loadingView.setState(EnumLoading.LOADING);
                        }
                    }
                }
                return unit;
            }
            case 2: {
                int flags = FeedbackListFragment.FLAGS;
                ActivityHost activityHost = fragment.getCallback();
                if (activityHost != null) {
                    ((BaseActivity) activityHost).goBack();
                }
                return unit;
            }
            default: {
                int flags = FeedbackListFragment.FLAGS;
                // The sheet is created with the view model's current tags and genres, so it opens
                // with the active filters preselected.
                FeedbackFiltersBottomSheet sheet = FeedbackFiltersBottomSheet.Companion.newInstance(
                        fragment.getViewModel().getSelectedTags(), fragment.getViewModel().getSelectedGenres());
                // The sheet reports back through a CallbackDispatcher2 bound to this fragment; it
                // is shown on the child fragment manager under the tag "feedback-filters".
                sheet.setFilterAdapter(new CallbackDispatcher2(fragment, 9));
                sheet.show(fragment.getChildFragmentManager(), "feedback-filters");
                return unit;
            }
        }
    }
}
