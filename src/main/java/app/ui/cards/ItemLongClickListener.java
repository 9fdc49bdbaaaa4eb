/*
 * One listener class serves two card types, chosen by kind and cast without a check, so a card of
 * the wrong type for its kind throws ClassCastException.
 */
package app.ui.cards;

import android.view.View;

/**
 * Long press on a download row's back layer: opens the row's swipe actions and consumes the press.
 * Kind 0 is a MovieItemView3, any other kind a ProfileItemView.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final Object card;
    public final int kind;

    public ItemLongClickListener(Object card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (this.kind == 0) {
            ((MovieItemView3) this.card).binding.swipeLayout.open(true);
        } else {
            ((ProfileItemView) this.card).binding.swipeLayout.open(true);
        }
        // Returning true consumes the press, so no click is performed after the long press.
        return true;
    }
}
