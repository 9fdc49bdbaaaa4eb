/*
 * Click listener that hands a CustomListItem to a CustomListDetailObserver, stored as a Kotlin
 * Function1.
 */
package co.torvotro.cinema.view.adapters;

import android.view.View;

import app.ui.callbacks.CustomListDetailObserver;
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListItem;

import kotlin.jvm.functions.Function1;

public final class CustomListItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;
    public final CustomListItem item;

    public CustomListItemClickListener(CustomListDetailObserver observer, CustomListItem customListItem, int kind) {
        this.kind = kind;
        this.callback = observer;
        this.item = customListItem;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            // Kind 0 checks the callback for null and skips the call when it is missing. The
            // default branch calls it directly.
            case 0: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(item);
                }
                break;
            }
            default: this.callback.invoke(item);
        }
    }
}
