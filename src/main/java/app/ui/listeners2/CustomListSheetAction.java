/*
 * Kotlin no-argument callback that puts a CreateCustomListBottomSheet into its loading state.
 */
package app.ui.listeners2;

import co.torvotro.cinema.view.dialogs.CreateCustomListBottomSheet;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CustomListSheetAction implements Function0 {
    public final int mode;

    public final CreateCustomListBottomSheet sheet;

    public CustomListSheetAction(CreateCustomListBottomSheet sheet, int mode) {
        
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and every other mode both call setLoading(true) and return Unit, so mode does not
        // change the outcome.
        switch (mode) {
            case 0:
                this.sheet.setLoading(true);
                return Unit.INSTANCE;
            default:
                this.sheet.setLoading(true);
                return Unit.INSTANCE;
        }
    }
}
