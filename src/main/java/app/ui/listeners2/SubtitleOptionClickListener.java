/*
 * Maps a clicked list position to a string from options and hands it to onSelected.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class SubtitleOptionClickListener implements AdapterView.OnItemClickListener {
    public final Function1 onSelected;

    public final ArrayList options;

    public SubtitleOptionClickListener(Function1 onSelected, ArrayList options) {
        
        this.onSelected = onSelected;
        this.options = options;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // getOrNull yields null for an out-of-range position, and a null entry also falls back to
        // the first option; e.g. position 5 on three options picks options[0], while an empty list
        // throws from get(0).
        String selected = (String) CollectionsKt.getOrNull(options, position);
        if (selected == null) {
            selected = (String) options.get(0);
        }
        onSelected.invoke(selected);
    }
}
