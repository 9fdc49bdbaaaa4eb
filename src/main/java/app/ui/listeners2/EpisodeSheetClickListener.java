/*
 * Click handler that reports a choice to an EpisodeBottomSheet's listener and then dismisses the
 * sheet.
 */
package app.ui.listeners2;

import android.view.View;

import co.torvotro.cinema.view.dialogs.EpisodeBottomSheet;

public final class EpisodeSheetClickListener implements View.OnClickListener {
    public final int mode;
    public final EpisodeBottomSheet sheet;
    public EpisodeSheetClickListener(EpisodeBottomSheet sheet, int mode) {
        
        this.mode = mode;
        this.sheet = sheet;
    }
    @Override
    public final void onClick(View view) {
        // Mode 0 passes 0 to the listener and any other mode passes 1; the listener is invoked
        // before dismiss in both cases.
        switch (mode) {
            case 0:
                sheet.listener.invoke(0);
                sheet.dismiss();
                return;
            default:
                sheet.listener.invoke(1);
                sheet.dismiss();
                return;
        }
    }
}
