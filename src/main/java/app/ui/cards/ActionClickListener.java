/*
 * A click listener that invokes its stored callback on every click, whatever the type. Types 1, 2
 * and any value other than 0, 1 or 2 first read a named static member into a local: the toolbar's
 * NO_MARGIN, the feedback fragment's Companion or the player's NO_POSITION.
 */
package app.ui.cards;

import android.view.View;

import kotlin.jvm.functions.Function0;
import co.torvotro.cinema.view.cards.ToolBarView;
import co.torvotro.cinema.view.fragments.feedback.CreateFeedbackFragment;
import co.torvotro.cinema.view.player.PlayerController;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Invoked once per click in every branch; its return value is ignored.
     */
    public final Function0<?> callback;
    public final int type;

    public ActionClickListener(int type, Function0<?> callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        // Only 0, 1 and 2 have their own case. Any other int, negative values included, takes the
        // default branch.
        switch (this.type) {
            case 0: {
                callback.invoke();
                break;
            }

            case 1: {
                int NO_MARGIN = ToolBarView.NO_MARGIN;
                callback.invoke();
                break;
            }

            case 2: {
                CreateFeedbackFragment.Companion companion = CreateFeedbackFragment.Companion;
                callback.invoke();
                break;
            }

            default: {
                int NO_POSITION = PlayerController.NO_POSITION;
                callback.invoke();
            }
        }

    }
}
