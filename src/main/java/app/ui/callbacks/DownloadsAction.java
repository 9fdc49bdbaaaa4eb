/*
 * Offers two actions for a DownloadsFragment through one Function0. Mode 0 builds a
 * DownloadAdapter for it. Any other mode scrolls the list back to its first item and expands the
 * app bar, and then returns Unit.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.adapters.DownloadAdapter;
import co.torvotro.cinema.view.fragments.DownloadsFragment;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.binding.AppBarListBinding3;

public final class DownloadsAction implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final DownloadsFragment fragment;

    public DownloadsAction(DownloadsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        DownloadsFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                int defaultIndex = DownloadsFragment.defaultIndex;
                return new DownloadAdapter(fragment);
            }
            default: {
                int defaultIndex = DownloadsFragment.defaultIndex;
                // Scrolling and expanding are guarded separately, so a missing binding or a
                // missing view skips only that step instead of failing; both steps read the
                // binding afresh through getBinding().
                AppBarListBinding3 recyclerBinding = (AppBarListBinding3) fragment.getBinding();
                if (recyclerBinding != null) {
                    RecyclerView recyclerView = recyclerBinding.recyclerView;
                    if (recyclerView != null) {
                        // scrollToPosition jumps straight to item 0 without a smooth-scroll
                        // animation.
                        recyclerView.scrollToPosition(0);
                    }
                }
                AppBarListBinding3 appBarBinding = (AppBarListBinding3) fragment.getBinding();
                if (appBarBinding != null) {
                    AppBarLayout appBar = appBarBinding.appBar;
                    if (appBar != null) {
                        appBar.setExpanded(true);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
