/*
 * Wraps seven MainActivity actions behind one Function0, selected by type code, for use as
 * callbacks or lazy initializers. Codes 0 and 1 collapse or expand the bottom sheet, code 2 clears
 * the back-pressed-once flag, and any other unlisted code selects a bottom navigation item; each
 * of these returns Unit. Codes 3, 4 and 5 instead create and return a layout binding, a
 * BottomSheetBehavior for the cast controller view, or the FileStorage instance.
 */
package app.player.callbacks;

import co.torvotro.cinema.view.activities.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.FileStorage;
import app.ui.binding.NavigationCastBinding;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import unnamed.ViewExtensionsKt;

public final class MainActivityAction implements Function0 {
    public final int type;
    public final MainActivity activity;
    public MainActivityAction(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }
    @Override
    public final Object invoke() {
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                MainActivity.Companion companion = MainActivity.Companion;
                // State 4 is BottomSheetBehavior.STATE_COLLAPSED; case 1 uses 3, which is
                // STATE_EXPANDED.
                mainActivity.getBottomSheetBehavior().setState(4);
                return unit;
            case 1:
                MainActivity.Companion companion2 = MainActivity.Companion;
                mainActivity.getBottomSheetBehavior().setState(3);
                return unit;
            case 2:
                mainActivity.setBackPressedOnce(false);
                return unit;
            case 3:
                MainActivity.Companion companion3 = MainActivity.Companion;
                NavigationCastBinding extension = (NavigationCastBinding) ViewExtensionsKt.bindActivityLayout(mainActivity, 2131558430);
                return extension;
            case 4:
                MainActivity.Companion companion4 = MainActivity.Companion;
                // BottomSheetBehavior.from throws IllegalArgumentException unless castController's
                // layout params are CoordinatorLayout params that carry a BottomSheetBehavior.
                BottomSheetBehavior from = BottomSheetBehavior.from(mainActivity.getBinding().castController);
                return from;
            case 5:
                MainActivity.Companion companion5 = MainActivity.Companion;
                FileStorage fileStorage = FileStorage.Companion.instance(mainActivity);
                return fileStorage;
            default:
                mainActivity.getBinding().bottomNavigation.setSelectedItemId(2131363079);
                return unit;
        }
    }
}
