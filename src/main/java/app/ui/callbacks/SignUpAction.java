/*
 * Clears the sign-up fragment's loading state and returns Unit. All four mode branches do exactly
 * the same thing, so the mode value changes nothing about the result.
 */
package app.ui.callbacks;

import co.torvotro.cinema.view.fragments.SignUpFragment;

public final class SignUpAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final SignUpFragment fragment;

    public SignUpAction(SignUpFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SignUpFragment fragment = this.fragment;
        // Any int mode, including ones not listed, ends up calling setLoading(false), so a new
        // caller can pass any mode without changing behavior.
        switch (mode) {
            case 0: {
                SignUpFragment.Companion companion = SignUpFragment.Companion;
                fragment.setLoading(false);
                return unit;
            }
            case 1: {
                SignUpFragment.Companion companion = SignUpFragment.Companion;
                fragment.setLoading(false);
                return unit;
            }
            case 2: {
                SignUpFragment.Companion companion = SignUpFragment.Companion;
                fragment.setLoading(false);
                return unit;
            }
            default: {
                SignUpFragment.Companion companion = SignUpFragment.Companion;
                fragment.setLoading(false);
                return unit;
            }
        }
    }
}
