package app.ui.listeners2;

import co.torvotro.cinema.view.dialogs.CreateCustomListBottomSheet;

import functions.ActionCallback;

import runtime.VoidResult;

public final class CustomListSheetAction implements ActionCallback {
    public final int mode;

    public final CreateCustomListBottomSheet sheet;

    public CustomListSheetAction(CreateCustomListBottomSheet sheet, int mode) {
        
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        // Both modes currently do the same thing: switch the sheet into loading state.
        switch (mode) {
            case 0:
                this.sheet.setLoading(true);
                return VoidResult.INSTANCE;
            default:
                this.sheet.setLoading(true);
                return VoidResult.INSTANCE;
        }
    }
}
