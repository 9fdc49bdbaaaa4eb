/*
 * Kotlin no-argument callback for a ProfilesBottomSheet whose mode chooses between building an
 * adapter and refreshing profiles.
 */
package app.ui.listeners2;

import co.torvotro.cinema.view.adapters.ProfilesAdapter;
import co.torvotro.cinema.view.dialogs.ProfilesBottomSheet;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ProfilesSheetAction implements Function0 {
    public final int mode;

    public final ProfilesBottomSheet sheet;

    public ProfilesSheetAction(ProfilesBottomSheet sheet, int mode) {
        
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns a new ProfilesAdapter bound to the sheet, so the caller gets the adapter;
        // any other mode calls refreshProfiles(true) and returns Unit.
        switch (mode) {
            case 0:
                return new ProfilesAdapter(sheet);
            default:
                sheet.refreshProfiles(true);
                return Unit.INSTANCE;
        }
    }
}
