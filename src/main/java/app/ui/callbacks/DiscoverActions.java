/*
 * Opens one of two follow-on fragments when a DiscoverFragment view is clicked. The constructor
 * int picks DISCOVER_FIRST_OPTION for 0 and DISCOVER_SECOND_OPTION for any other value. Each click
 * gets the fragment from BaseFragment.Companion, gives it an empty arguments Bundle, and asks the
 * host activity to open it.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.fragments.BaseFragment;
import co.torvotro.cinema.view.fragments.DiscoverFragment;

import app.ui.FragmentKey;

/** Click handlers of {@link DiscoverFragment} that open another fragment. */
public final class DiscoverActions implements View.OnClickListener {
    public final int action;
    public final DiscoverFragment fragment;

    public DiscoverActions(DiscoverFragment discoverFragment, int i) {
        this.action = i;
        this.fragment = discoverFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment discoverFragment = this.fragment;
        switch (this.action) {
            case 0:
                int i = DiscoverFragment.defaultIndex;
                Fragment nextFragment = BaseFragment.Companion.getFragment(FragmentKey.DISCOVER_FIRST_OPTION);
                // An empty Bundle, rather than none, means getArguments on the new fragment
                // returns a non-null bundle.
                nextFragment.setArguments(new Bundle());
                ActivityHost hostCallback = discoverFragment.getCallback();
                // With no host callback, the new fragment is built but never opened. The host is
                // cast to BaseActivity, so any other host type would throw ClassCastException.
                if (hostCallback != null) {
                    ((BaseActivity) hostCallback).openFragment(nextFragment);
                }
                return;
            default:
                int i2 = DiscoverFragment.defaultIndex;
                Fragment nextFragment2 = BaseFragment.Companion.getFragment(FragmentKey.DISCOVER_SECOND_OPTION);
                nextFragment2.setArguments(new Bundle());
                ActivityHost hostCallback2 = discoverFragment.getCallback();
                if (hostCallback2 != null) {
                    ((BaseActivity) hostCallback2).openFragment(nextFragment2);
                }
                return;
        }
    }
}
