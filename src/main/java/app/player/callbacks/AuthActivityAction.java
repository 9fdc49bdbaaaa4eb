/*
 * A deferred action bound to an AuthActivity. Type 0 clears the back-pressed-once flag and returns
 * Unit. Any other type binds the activity's layout resource and returns the resulting
 * BaseFragmentHostBinding. The result type depends on the code, so callers must cast invoke()'s
 * result to match.
 */
package app.player.callbacks;

import co.torvotro.cinema.view.activities.AuthActivity;

import app.ui.binding.BaseFragmentHostBinding;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import unnamed.ViewExtensionsKt;

public final class AuthActivityAction implements Function0 {
    public final int type;
    public final AuthActivity activity;

    public AuthActivityAction(AuthActivity authActivity, int i) {
        this.type = i;
        this.activity = authActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        AuthActivity authActivity = this.activity;
        switch (i) {
            case 0:
                authActivity.setBackPressedOnce(false);
                return Unit.INSTANCE;
            default:
                BaseFragmentHostBinding extension = (BaseFragmentHostBinding) ViewExtensionsKt.bindActivityLayout(authActivity, 2131558428);
                return extension;
        }
    }
}
