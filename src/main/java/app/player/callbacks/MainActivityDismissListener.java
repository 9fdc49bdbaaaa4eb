/*
 * Clears MainActivity's activeDialog reference when a dialog is dismissed; the dismissed dialog is
 * not compared with the stored one.
 */
package app.player.callbacks;

import android.content.DialogInterface;

import co.torvotro.cinema.view.activities.MainActivity;

public final class MainActivityDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public MainActivityDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.activeDialog = null;
    }
}
