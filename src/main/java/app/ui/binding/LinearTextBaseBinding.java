/*
 * Abstract binding base that holds two LinearLayouts and a TextView in public final fields. The
 * constructor records the root with no binding component and zero observable fields, and
 * subclasses supply the views.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LinearTextBaseBinding extends ViewDataBinding {
    public final LinearLayout header;
    public final LinearLayout footer;
    public final TextView caption;

    public LinearTextBaseBinding(View view,
                                 LinearLayout header,
                                 LinearLayout footer,
                                 TextView caption) {
        super((Object) null, view, 0);
        this.header = header;
        this.footer = footer;
        this.caption = caption;
    }
}
