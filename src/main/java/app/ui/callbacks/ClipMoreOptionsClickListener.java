/*
 * Routes a click in the clip options bottom sheet to one of three fragment actions, chosen by the
 * mode fixed at construction, and then closes the sheet.
 */
package app.ui.callbacks;

import android.view.View;

import co.torvotro.cinema.view.fragments.ClipMoreOptionsBottomSheetFragment;

public final class ClipMoreOptionsClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0 deletes the clip, 1 edits it, and any other value reports it.
     */
    public final int mode;
    public final ClipMoreOptionsBottomSheetFragment fragment;

    public ClipMoreOptionsClickListener(ClipMoreOptionsBottomSheetFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Each branch invokes the fragment's callback first and only then dismisses the sheet, so
        // the callback runs before dismiss is requested.
        switch (mode) {
            case 0: {
                ClipMoreOptionsBottomSheetFragment bottomSheet = fragment;
                bottomSheet.onClickDeleteClip.invoke();
                bottomSheet.dismiss();
                break;
            }
            case 1: {
                ClipMoreOptionsBottomSheetFragment bottomSheet = fragment;
                bottomSheet.onClickEditClip.invoke();
                bottomSheet.dismiss();
                break;
            }
            default: {
                ClipMoreOptionsBottomSheetFragment bottomSheet = fragment;
                bottomSheet.onClickReportClip.invoke();
                bottomSheet.dismiss();
                break;
            }
        }
    }
}
