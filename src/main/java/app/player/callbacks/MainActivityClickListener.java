/*
 * Handles a dialog button click on MainActivity by opening a destination chosen by type code. Code
 * 0 opens the settings fragment, code 1 opens the profile fragment, and any other code starts the
 * feedback onboarding. The dialog and the clicked button index are ignored, so the result depends
 * only on the code given at construction.
 */
package app.player.callbacks;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import co.torvotro.cinema.model.data_models.response_models.User;
import co.torvotro.cinema.utilities.ModelsMapperKt;
import co.torvotro.cinema.utilities.UserSession;
import co.torvotro.cinema.view.activities.MainActivity;
import co.torvotro.cinema.view.fragments.BaseFragment;

import app.ui.FragmentKey;
import app.ui.UserFragmentKey;

public final class MainActivityClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final MainActivity activity;
    public MainActivityClickListener(MainActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        MainActivity mainActivity = this.activity;
        switch (i2) {
            case 0:
                MainActivity.Companion companion = MainActivity.Companion;
                mainActivity.getClass();
                mainActivity.openFragment(BaseFragment.Companion.getFragment(FragmentKey.SETTINGS));
                return;
            case 1:
                MainActivity.Companion companion2 = MainActivity.Companion;
                Fragment fragment = BaseFragment.Companion.getFragment(UserFragmentKey.PROFILE);
                // The profile fragment always gets an arguments Bundle, but the USER entry is
                // added only when UserSession has a current user, so the fragment has to cope
                // without it.
                Bundle bundle = new Bundle();
                User user = UserSession.getCurrentUser();
                if (user != null) {
                    // The session User is mapped to a profile model before it is stored as a
                    // Parcelable.
                    bundle.putParcelable("USER", ModelsMapperKt.toUserProfile(user));
                }
                fragment.setArguments(bundle);
                mainActivity.openFragment(fragment);
                return;
            default:
                MainActivity.Companion companion3 = MainActivity.Companion;
                mainActivity.openFeedbackBoarding();
                return;
        }
    }
}
