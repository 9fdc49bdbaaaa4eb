/*
 * Gathers ProfileFragment actions into one Function0 selected by the constructor int. The actions
 * start AuthActivity for a result, reload the profile, create its SectionsAdapter, expand the app
 * bar, or pass a back press to the activity. Only the adapter action returns a new object; all the
 * others return Unit.
 */
package app.ui.callbacks;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import co.torvotro.cinema.utilities.EnumLoading;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.activities.AuthActivity;
import co.torvotro.cinema.view.adapters.SectionsAdapter;
import co.torvotro.cinema.view.fragments.ProfileFragment;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.Unit;
import app.ui.binding.RefreshListBinding;
import app.ui.binding.RefreshListBinding2;
import kotlin.jvm.functions.Function0;

/** Lazy values and callbacks of {@link ProfileFragment}, chosen by {@link #action}. */
public final class ProfileActions implements Function0 {
    public final int action;
    public final ProfileFragment fragment;

    public ProfileActions(ProfileFragment profileFragment, int i) {
        this.action = i;
        this.fragment = profileFragment;
    }

    @Override
    public final Object invoke() {
        AppBarLayout appBarLayout;
        Unit unit = Unit.INSTANCE;
        ProfileFragment profileFragment = this.fragment;
        switch (this.action) {
            case 0:
                Intent intent = new Intent(profileFragment.requireContext(), (Class<?>) AuthActivity.class);
                // Request code 1 tags the AuthActivity result when it comes back to this fragment.
                profileFragment.startActivityForResult(intent, 1);
                return unit;
            case 1:
                RefreshListBinding binding = (RefreshListBinding) profileFragment.getBinding();
                if (binding != null) {
                    LoadingView loadingView = binding.loadingView;
                    if (loadingView != null) {
                        loadingView.setState(EnumLoading.LOADING);
                    }
                }
                // The loading view is shown and the old sections are cleared before refreshProfile
                // is called, so stale sections are gone first.
                profileFragment.getAdapter().clearItems();
                profileFragment.refreshProfile();
                return unit;
            case 2:
                return new SectionsAdapter(profileFragment);
            case 3:
                Object currentBinding = profileFragment.getBinding();
                // The instanceof check means that a binding of another type, or no binding at all,
                // simply skips the expand.
                RefreshListBinding2 refreshListBinding = currentBinding instanceof RefreshListBinding2 ? (RefreshListBinding2) currentBinding : null;
                if (refreshListBinding != null && (appBarLayout = refreshListBinding.appBarLayout) != null) {
                    appBarLayout.setExpanded(true);
                }
                return unit;
            default:
                // With no attached activity, the back press is dropped.
                ComponentActivity activity = profileFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return unit;
        }
    }
}
