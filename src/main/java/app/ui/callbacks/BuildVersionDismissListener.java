/*
 * When the dialog it is attached to is dismissed, stores the value 155 in Hawk under the key
 * LAST_BUILD_VERSION_CODE.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import co.torvotro.cinema.view.fragments.DiscoverFragment;

import com.orhanobut.hawk.Hawk;

public final class BuildVersionDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface v) {
        int defaultIndex = DiscoverFragment.defaultIndex;
        Hawk.put("LAST_BUILD_VERSION_CODE", 155);
    }
}
