/*
 * Kotlin no-argument callback tied to one PublicActivity, where taskType picks the work: 0 binds
 * the activity layout through ViewExtensionsKt.bindActivityLayout and returns the
 * NavigationBarBinding, and any other value clears the activity's backPressedOnce flag.
 */
package app.catalog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import app.ui.binding.NavigationBarBinding;
import co.torvotro.cinema.view.public_app.PublicActivity;

public final class PublicActivityTask implements Function0 {

    public final int taskType;
    public final PublicActivity activity;

    public PublicActivityTask(PublicActivity publicActivity, int i) {
        this.taskType = i;
        this.activity = publicActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.taskType;
        PublicActivity publicActivity = this.activity;
        switch (i) {
            case 0:
                int initialValue = PublicActivity.INITIAL_VALUE;
                // 2131558432 is the activity's layout resource
                return (NavigationBarBinding) unnamed.ViewExtensionsKt.bindActivityLayout(publicActivity, 2131558432);
            default:
                publicActivity.backPressedOnce = false;
                // Returns Unit so the Function0 contract still gets a value when the task only
                // changes state.
                return Unit.INSTANCE;
        }
    }
}
