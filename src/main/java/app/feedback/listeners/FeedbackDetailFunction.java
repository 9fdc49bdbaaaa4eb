/*
 * Wraps a FeedbackDetailFragment as a no-argument Kotlin function whose behaviour is fixed by
 * kind. Kind 0 asks the hosting activity to go back and returns Unit. Any other kind returns the
 * fragment's post number argument.
 */
package app.feedback.listeners;

import android.os.BaseBundle;

import app.ui.callbacks.ActivityHost;

import co.torvotro.cinema.view.activities.BaseActivity;
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class FeedbackDetailFunction implements Function0 {
    public final int kind;
    public final FeedbackDetailFragment fragment;

    public FeedbackDetailFunction(FeedbackDetailFragment feedbackDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = feedbackDetailFragment;
    }

    @Override
    public final Object invoke() {
        final FeedbackDetailFragment feedbackDetailFragment = this.fragment;
        switch (this.kind) {
            case 0:
                FeedbackDetailFragment.Companion companion = FeedbackDetailFragment.Companion;
                // When getCallback returns null, nothing is navigated, but Unit is still returned
                // so the caller sees a normal completion.
                ActivityHost activityHost = feedbackDetailFragment.getCallback();
                if (activityHost != null) {
                    ((BaseActivity) activityHost).goBack();
                }
                return Unit.INSTANCE;
            default:
                FeedbackDetailFragment.Companion companion2 = FeedbackDetailFragment.Companion;
                BaseBundle arguments = feedbackDetailFragment.getArguments();
                // A missing bundle and a missing key both give 0; for example, a fragment created
                // without arguments reports post number 0. The int is boxed because invoke returns
                // Object.
                return Integer.valueOf(arguments != null ? arguments.getInt("FEEDBACK_POST_NUMBER", 0) : 0);
        }
    }
}
