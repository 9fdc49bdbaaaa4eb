/*
 * Groups four actions for a DownloadedSeriesFragment behind one Function0, chosen by mode. It can
 * scroll the list to the top and expand the app bar, build a DownloadAdapter, read the post id
 * from the arguments, or go back through the host activity. The actions that only change the
 * screen return Unit.
 */
package app.ui.callbacks;

import android.os.BaseBundle;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.adapters.DownloadAdapter;
import co.torvotro.cinema.view.fragments.DownloadedSeriesFragment;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.binding.AppBarRecyclerBinding;

public final class DownloadedSeriesAction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * 0 scrolls to the top, 1 builds the adapter, 2 reads the post id, and any other value
     * navigates back.
     */
    public final int mode;
    public final DownloadedSeriesFragment fragment;

    public DownloadedSeriesAction(DownloadedSeriesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        // Returned as the post id only when the fragment has no arguments at all; a bundle without
        // POST_ID gives 0 instead.
        int defaultPostId = 1;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        DownloadedSeriesFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                int defaultIndex = DownloadedSeriesFragment.defaultIndex;
                // The binding is fetched and null-checked separately for each step, so either step
                // is skipped on its own when its view is absent, and nothing happens when there is
                // no binding.
                AppBarRecyclerBinding recyclerBinding = (AppBarRecyclerBinding) fragment.getBinding();
                if (recyclerBinding != null) {
                    RecyclerView recyclerView = recyclerBinding.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
                AppBarRecyclerBinding appBarBinding = (AppBarRecyclerBinding) fragment.getBinding();
                if (appBarBinding != null) {
                    AppBarLayout appBar = appBarBinding.appBar;
                    if (appBar != null) {
                        appBar.setExpanded(true);
                    }
                }
                return unit;
            }
            case 1: {
                int defaultIndex = DownloadedSeriesFragment.defaultIndex;
                return new DownloadAdapter(fragment);
            }
            case 2: {
                int defaultIndex = DownloadedSeriesFragment.defaultIndex;
                BaseBundle arguments = fragment.getArguments();
                // For example, arguments holding POST_ID 42 give 42, a bundle without it gives 0,
                // and no bundle gives 1.
                return arguments != null ? arguments.getInt("POST_ID", 0) : defaultPostId;
            }
            default: {
                int defaultIndex = DownloadedSeriesFragment.defaultIndex;
                // With a null host nothing happens; otherwise the host must be a BaseActivity,
                // because it is cast to call goBack.
                ActivityHost host = fragment.getCallback();
                if (host != null) {
                    ((BaseActivity) host).goBack();
                }
                return unit;
            }
        }
    }
}
