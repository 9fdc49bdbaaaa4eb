/*
 * Forwards the value confirmed in a Material date picker to one of three callbacks, chosen by
 * mode. The callback is stored as a plain Function1 and cast on each click to the type the mode
 * expects: 0 to KidProfileCallback, 1 to RegisterFragmentHandler, and any other value to
 * ProfileUpdateCallback. The picker's selection object is passed through unchanged.
 */
package app.ui.callbacks;

import co.torvotro.cinema.view.fragments.ManageKidProfileFragment;
import co.torvotro.cinema.view.fragments.RegisterFragment;
import co.torvotro.cinema.view.fragments.UpdateProfileFragment;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class DatePickerPositiveListener implements MaterialPickerOnPositiveButtonClickListener {
    public final int mode;
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * The mode must match the callback's real type, because the cast only runs when the positive
     * button is clicked, and a mismatch throws ClassCastException at that moment.
     */
    public DatePickerPositiveListener(kotlin.jvm.functions.Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        int mode = this.mode;
        kotlin.jvm.functions.Function1 callback = this.callback;
        switch (mode) {
            case 0:
                KidProfileCallback kidProfileCallback = (KidProfileCallback) callback;
                int defaultFlag = ManageKidProfileFragment.DEFAULT_FLAG;
                kidProfileCallback.invoke(obj);
                return;
            case 1:
                RegisterFragmentHandler registerHandler = (RegisterFragmentHandler) callback;
                int defaultPosition = RegisterFragment.DEFAULT_POSITION;
                registerHandler.invoke(obj);
                return;
            default:
                ProfileUpdateCallback profileUpdateCallback = (ProfileUpdateCallback) callback;
                int defaultZero = UpdateProfileFragment.DEFAULT_ZERO;
                profileUpdateCallback.invoke(obj);
                return;
        }
    }
}
