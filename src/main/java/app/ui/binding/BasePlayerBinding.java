package app.ui.binding;

import android.view.View;

/**
 * Shared base for the player layout binding; it adds no fields.
 */
public abstract class BasePlayerBinding extends Z.f_2 {

    public BasePlayerBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
