/*
 * Abstract binding holder for two LinearLayouts, stored as leftPanel and rightPanel by the
 * constructor, with no binding component and no observable fields registered.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SplitPanelBinding extends ViewDataBinding {

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public SplitPanelBinding(View view, LinearLayout linearLayout, LinearLayout linearLayout2) {
        super((Object) null, view, 0);
        this.leftPanel = linearLayout;
        this.rightPanel = linearLayout2;
    }
}
