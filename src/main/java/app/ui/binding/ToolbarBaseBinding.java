/*
 * Abstract holder for a toolbar layout with one button, one image and the app's toolbar view, each
 * stored once in a final field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.button.MaterialButton;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final ImageView imageView;
    public final ToolBarView toolbarView;

    /**
     * No binding component and zero observable fields go to ViewDataBinding; the three parameters
     * differ in type, so a misordered call fails to compile.
     */
    public ToolbarBaseBinding(final View _root, final MaterialButton button, final ImageView imageView,
                             final ToolBarView toolbarView) {
        super((Object) null, _root, 0);
        this.button = button;
        this.imageView = imageView;
        this.toolbarView = toolbarView;
    }
}
