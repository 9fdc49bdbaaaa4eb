/*
 * Keeps ProfileFragment's customLists in step with results from other fragments, and also serves
 * as its swipe-to-refresh listener. A refresh calls refreshProfile whatever the constructor int
 * is. For fragment results, action 0 puts a newly created list at the front, and any other value
 * swaps in an updated list matched by id. Both replace customLists with a new ArrayList rather
 * than changing the old one, then call updateCustomListsSection.
 */
package app.ui.callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList;
import co.torvotro.cinema.view.fragments.ProfileFragment;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Refresh and custom list result callbacks of {@link ProfileFragment}. */
public final class ProfileCallbacks implements FragmentResultListener, SwipeRefreshLayout.OnRefreshListener {
    public final int action;
    public final ProfileFragment fragment;

    public ProfileCallbacks(ProfileFragment profileFragment, int i) {
        this.action = i;
        this.fragment = profileFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.refreshProfile();
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        int i;
        ProfileFragment profileFragment = this.fragment;
        switch (this.action) {
            case 0:
                // Only the custom_list_created entry is read and the request key in str is not
                // checked; a bundle without that entry changes nothing.
                CustomList customList = (CustomList) bundle.getParcelable("custom_list_created");
                if (customList != null) {
                    // The new list goes first
                    ArrayList C = CollectionsKt.arrayListOf(new CustomList[]{customList});
                    C.addAll(profileFragment.customLists);
                    profileFragment.customLists = C;
                    profileFragment.updateCustomListsSection();
                    return;
                }
                return;
            default:
                CustomList customList2 = (CustomList) bundle.getParcelable("custom_list_updated");
                if (customList2 == null) {
                    return;
                }
                // A linear search for the first list with the same id. If none matches, i is -1
                // and the update is ignored.
                Iterator<CustomList> it = profileFragment.customLists.iterator();
                int i4 = 0;
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().getId() == customList2.getId()) {
                            i = i4;
                            break;
                        } else {
                            i4++;
                        }
                    } else {
                        i = -1;
                        break;
                    }
                }
                if (i < 0) {
                    return;
                }
                // Example: with lists of ids 1, 2 and 3 and an update for id 2, the copy holds 1,
                // the updated 2, and 3, with the replacement at index 1.
                ArrayList arrayList = new ArrayList(profileFragment.customLists);
                arrayList.set(i, customList2);
                profileFragment.customLists = arrayList;
                profileFragment.updateCustomListsSection();
                return;
        }
    }
}
