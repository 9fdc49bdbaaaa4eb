package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Base for two side-by-side LinearLayout panels.
 */
public abstract class SplitPanelBinding extends Z.f_2 {

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public SplitPanelBinding(View view, LinearLayout linearLayout, LinearLayout linearLayout2) {
        // The final fields are assigned once.
        super(0, view, null);
        this.leftPanel = linearLayout;
        this.rightPanel = linearLayout2;
    }
}
