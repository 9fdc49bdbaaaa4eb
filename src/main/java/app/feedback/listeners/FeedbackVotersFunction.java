/*
 * Supplies four no-argument actions for the voters screen, chosen by kind. Kind 0 reads the post
 * number argument, defaulting to 0. Kind 1 navigates back through the fragment's activityHost
 * field. Kind 2 shows loading and reloads voters for that post. Any other kind shows loading only
 * when the list is empty and no pull-to-refresh is active.
 */
package app.feedback.listeners;

import android.os.BaseBundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import E2.FeedbackVotersAdapter;
import app.ui.binding.FeedbackVotersBinding;
import app.ui.callbacks.ActivityHost;

import co.torvotro.cinema.utilities.EnumLoading;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.fragments.feedback.FeedbackVotersFragment;
import co.torvotro.cinema.view_model.feedback.FeedbackVotersViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class FeedbackVotersFunction implements Function0 {
    public final int kind;
    public final FeedbackVotersFragment fragment;

    public FeedbackVotersFunction(FeedbackVotersFragment feedbackVotersFragment, int kind) {
        this.kind = kind;
        this.fragment = feedbackVotersFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FeedbackVotersFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                int flags = FeedbackVotersFragment.FLAGS;
                BaseBundle arguments = fragment.getArguments();
                // This value can feed the fragment's post-number lazy; a missing bundle or key
                // gives 0.
                return Integer.valueOf(arguments != null ? arguments.getInt("FEEDBACK_POST_NUMBER", 0) : 0);
            }
            case 1: {
                int flags = FeedbackVotersFragment.FLAGS;
                // A null host means nothing is navigated, and Unit is still returned.
                ActivityHost activityHost = fragment.activityHost;
                if (activityHost != null) {
                    ((BaseActivity) activityHost).goBack();
                }
                return unit;
            }
            case 2: {
                int flags = FeedbackVotersFragment.FLAGS;
                // The binding is cast from the fragment's field; when it is null, only the loading
                // display is skipped and the voters still reload.
                FeedbackVotersBinding binding = (FeedbackVotersBinding) fragment.binding;
                if (binding != null) {
                    LoadingView loadingView = binding.loadingView;
                    if (loadingView != null) {
                        loadingView.setState(EnumLoading.LOADING);
                    }
                }
                ((FeedbackVotersViewModel) fragment.viewModelLazy.getValue())
                        .loadVoters(((Number) fragment.postNumberLazy.getValue()).intValue());
                return unit;
            }
            default: {
                int flags = FeedbackVotersFragment.FLAGS;
                // The emptiness check uses the adapter differ's current list, so voters already on
                // screen suppress the loading state.
                if (((FeedbackVotersAdapter) fragment.adapterLazy.getValue()).differ.currentList.isEmpty()) {
                    FeedbackVotersBinding binding = (FeedbackVotersBinding) fragment.binding;
                    if (binding != null) {
                        SwipeRefreshLayout swipeRefresh = binding.swipeRefresh;
                        // A running pull-to-refresh already shows progress.
                        if (swipeRefresh != null && swipeRefresh.c) {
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
        }
    }
}
