/*
 * Holds two PrivacySettingsFragment callbacks in one Function0, selected by the constructor int.
 * Action 0 puts the settings loading view into its LOADING state. Any other value closes the
 * fragment through the host callback. Both return Unit.
 */
package app.ui.callbacks;

import co.torvotro.cinema.utilities.EnumLoading;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.fragments.BaseFragment;
import co.torvotro.cinema.view.fragments.PrivacySettingsFragment;

import kotlin.Unit;
import app.ui.binding.BaseSettingsBinding;
import kotlin.jvm.functions.Function0;

/** Callbacks of {@link PrivacySettingsFragment}, chosen by {@link #action}. */
public final class PrivacySettingsActions implements Function0 {
    public final int action;
    public final PrivacySettingsFragment fragment;

    public PrivacySettingsActions(PrivacySettingsFragment privacySettingsFragment, int i) {
        this.action = i;
        this.fragment = privacySettingsFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        PrivacySettingsFragment privacySettingsFragment = this.fragment;
        switch (this.action) {
            case 0:
                int i = PrivacySettingsFragment.DEFAULT_POSITION;
                // The binding is read straight from the BaseFragment field and may be null, as may
                // its loadingView; either case skips the state change without error.
                BaseSettingsBinding binding = (BaseSettingsBinding) ((BaseFragment) privacySettingsFragment).binding;
                if (binding != null) {
                    LoadingView loadingView = binding.loadingView;
                    if (loadingView != null) {
                        loadingView.setState(EnumLoading.LOADING);
                    }
                }
                return unit;
            default:
                int i2 = PrivacySettingsFragment.DEFAULT_POSITION;
                HostCallback hostCallback = privacySettingsFragment.callback;
                // A null host leaves the fragment open. A host that is not a BaseActivity would
                // throw on the cast.
                if (hostCallback != null) {
                    ((BaseActivity) hostCallback).closeFragment();
                }
                return unit;
        }
    }
}
