/*
 * Lazily builds the adapter for the add-show-to-list bottom sheet. Each invoke returns a new
 * AddShowToListAdapter whose two callbacks route back to the sheet's onCreateNewListTapped and
 * onListTapped methods.
 */
package co.torvotro.cinema.view.dialogs;

import co.torvotro.cinema.view.adapters.AddShowToListAdapter;

public final class AddShowToListAdapterFactory implements functions.ActionCallback {
    public final AddShowToListBottomSheet sheet;
    public AddShowToListAdapterFactory(AddShowToListBottomSheet addShowToListBottomSheet) {
        this.sheet = addShowToListBottomSheet;
    }
    @Override
    public final Object invoke() {
        AddShowToListBottomSheet addShowToListBottomSheet = this.sheet;
        AddShowToListBottomSheet.Companion companion = AddShowToListBottomSheet.Companion;
        // The leading 0 and 1 match each target's parameter count: none for creating a new list,
        // and one CustomList for a tapped list.
        return new AddShowToListAdapter(new AddShowToListBottomSheet$adapter$2$2(0, addShowToListBottomSheet, AddShowToListBottomSheet.class, "onCreateNewListTapped", "onCreateNewListTapped()V", 0), new AddShowToListBottomSheet$adapter$2$1(1, addShowToListBottomSheet, AddShowToListBottomSheet.class, "onListTapped", "onListTapped(Lco/torvotro/cinema/model/data_models/response_models/customlist/CustomList;)V", 0));
    }
}
